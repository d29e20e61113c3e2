// Stand-in for the Netgames client library: one TCP connection to the stand-in server
// (servidor.ServidorNetgames), speaking Java object streams. Client to server: the name, then
// PEDIDO_INICIO or a Jogada. Server to client: {posicao, nomeOponente} when a match starts, a Jogada
// from the opponent, or a String answering PEDIDO_INICIO.
package br.ufsc.inf.leobr.cliente;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;

public class ClienteNetgames {

	public static final int PORTA_PADRAO = 5050;
	public static final String PEDIDO_INICIO = "iniciar partida";

	private final OuvidorNetgames ouvidor;
	private final BlockingQueue<String> respostas = new LinkedBlockingQueue<String>();
	private Socket socket;
	private ObjectOutputStream saida;
	private volatile boolean jogando = false;

	public ClienteNetgames(OuvidorNetgames ouvidor) {
		this.ouvidor = ouvidor;
	}

	/** servidor is a host name, optionally followed by ":porta". */
	public synchronized void conectar(String servidor, String nome) throws IOException {
		if (socket != null)
			throw new IOException("ja conectado a Netgames Server");
		if (servidor == null || nome == null)
			throw new IOException("endereco ou nome nao informado");
		int separador = servidor.lastIndexOf(':');
		String host = separador < 0 ? servidor : servidor.substring(0, separador);
		int porta = separador < 0 ? PORTA_PADRAO : Integer.parseInt(servidor.substring(separador + 1));
		Socket novo = new Socket(host, porta);
		saida = new ObjectOutputStream(novo.getOutputStream());
		saida.writeObject(nome);
		saida.flush();
		ObjectInputStream entrada = new ObjectInputStream(novo.getInputStream());
		socket = novo;
		respostas.clear();
		Thread leitor = new Thread(() -> ler(novo, entrada), "netgames-" + nome);
		leitor.setDaemon(true);
		leitor.start();
	}

	public synchronized void desconectar() throws NaoConectadoException {
		if (socket == null)
			throw new NaoConectadoException();
		try {
			socket.close();
		} catch (IOException e) {
			// closing a dead socket leaves nothing to do
		}
		socket = null;
		jogando = false;
	}

	/** Returns the server's answer, after the start (if any) has reached the listener. */
	public String iniciarPartida() throws NaoConectadoException {
		enviar(PEDIDO_INICIO);
		try {
			String resposta = respostas.poll(10, TimeUnit.SECONDS);
			return resposta != null ? resposta : "Netgames Server nao respondeu";
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return "pedido interrompido";
		}
	}

	public void enviarJogada(Jogada jogada) throws NaoJogandoException {
		if (!jogando)
			throw new NaoJogandoException();
		try {
			enviar(jogada);
		} catch (NaoConectadoException e) {
			throw new NaoJogandoException();
		}
	}

	private synchronized void enviar(Object mensagem) throws NaoConectadoException {
		if (socket == null)
			throw new NaoConectadoException();
		try {
			saida.writeObject(mensagem);
			saida.flush();
		} catch (IOException e) {
			socket = null;
			jogando = false;
			throw new NaoConectadoException();
		}
	}

	private void ler(Socket origem, ObjectInputStream entrada) {
		try {
			while (true) {
				Object mensagem = entrada.readObject();
				if (mensagem instanceof Jogada) {
					ouvidor.receberJogada((Jogada) mensagem);
				} else if (mensagem instanceof Object[]) {
					Object[] inicio = (Object[]) mensagem;
					jogando = true;
					ouvidor.iniciarNovaPartida((Integer) inicio[0], (String) inicio[1]);
				} else {
					respostas.add((String) mensagem);
				}
			}
		} catch (IOException | ClassNotFoundException e) {
			synchronized (this) {
				if (socket == origem) {
					socket = null;
					jogando = false;
				}
			}
		}
	}
}
