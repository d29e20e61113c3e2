// Stand-in for the Netgames server, which no registry serves: a plain relay on this machine. It
// takes clients with their names, pairs the client that asks for a start (number 1) with another
// connected client (number 2), relays each move to the other side of its pair and forgets a client
// that disconnects. Start: java -cp target/classes servidor.ServidorNetgames [porta]
package servidor;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import br.ufsc.inf.leobr.cliente.ClienteNetgames;

public class ServidorNetgames {

	private final ServerSocket servidor;
	private final List<Cliente> clientes = new ArrayList<Cliente>();

	public static void main(String[] args) throws IOException {
		int porta = args.length > 0 ? Integer.parseInt(args[0]) : ClienteNetgames.PORTA_PADRAO;
		ServidorNetgames servidor = new ServidorNetgames(porta);
		System.out.println("Netgames Server (stand-in) on port " + servidor.porta());
		servidor.atender();
	}

	/** Listens on the loopback address; porta 0 takes a free port. */
	public ServidorNetgames(int porta) throws IOException {
		servidor = new ServerSocket(porta, 50, InetAddress.getLoopbackAddress());
	}

	public int porta() {
		return servidor.getLocalPort();
	}

	public void atender() throws IOException {
		while (true) {
			Socket socket = servidor.accept();
			new Thread(() -> atenderCliente(socket)).start();
		}
	}

	private void atenderCliente(Socket socket) {
		Cliente cliente = null;
		try {
			ObjectOutputStream saida = new ObjectOutputStream(socket.getOutputStream());
			saida.flush();
			ObjectInputStream entrada = new ObjectInputStream(socket.getInputStream());
			cliente = new Cliente((String) entrada.readObject(), saida);
			synchronized (this) {
				clientes.add(cliente);
			}
			while (true) {
				Object mensagem = entrada.readObject();
				if (ClienteNetgames.PEDIDO_INICIO.equals(mensagem))
					iniciarPartida(cliente);
				else
					reenviar(cliente, mensagem);
			}
		} catch (IOException | ClassNotFoundException e) {
			if (cliente != null)
				esquecer(cliente);
		}
	}

	private synchronized void iniciarPartida(Cliente solicitante) throws IOException {
		for (Cliente outro : clientes) {
			if (outro != solicitante) {
				solicitante.parceiro = outro;
				outro.parceiro = solicitante;
				outro.enviar(new Object[] { 2, solicitante.nome });
				solicitante.enviar(new Object[] { 1, outro.nome });
				solicitante.enviar("Partida iniciada contra " + outro.nome);
				return;
			}
		}
		solicitante.enviar("Nenhum outro jogador conectado: partida nao iniciada");
	}

	private synchronized void reenviar(Cliente remetente, Object jogada) {
		if (remetente.parceiro != null) {
			try {
				remetente.parceiro.enviar(jogada);
			} catch (IOException e) {
				// the partner is gone; its own thread forgets it
			}
		}
	}

	private synchronized void esquecer(Cliente cliente) {
		clientes.remove(cliente);
		for (Cliente outro : clientes)
			if (outro.parceiro == cliente)
				outro.parceiro = null;
	}

	private static class Cliente {
		final String nome;
		final ObjectOutputStream saida;
		Cliente parceiro;

		Cliente(String nome, ObjectOutputStream saida) {
			this.nome = nome;
			this.saida = saida;
		}

		void enviar(Object mensagem) throws IOException {
			saida.writeObject(mensagem);
			saida.flush();
		}
	}
}
