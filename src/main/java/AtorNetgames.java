/*
 * Connects the player actor to the Netgames client in both directions. Connect, start and move
 * requests go out through ClienteNetgames and come back as status strings. The client's reading
 * thread calls iniciarNovaPartida and receberJogada here, and these pass the match start and each
 * incoming Lance on to AtorJogador.
 */
import java.io.IOException;

import br.ufsc.inf.leobr.cliente.ClienteNetgames;
import br.ufsc.inf.leobr.cliente.Jogada;
import br.ufsc.inf.leobr.cliente.OuvidorNetgames;
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;

/**
 * Netgames adapter: turns AtorJogador's requests into calls on the Netgames client library, and the
 * server's calls (a match started, a move arrived) into calls on AtorJogador.
 */
public class AtorNetgames implements OuvidorNetgames {

	protected AtorJogador atorJogador;
	protected ClienteNetgames cliente;

	public AtorNetgames(AtorJogador atorJogador) {
		this.atorJogador = atorJogador;
		// Registers this object as the client's listener, so the server's start and move messages
		// arrive here on the client's reading thread.
		this.cliente = new ClienteNetgames(this);
	}

	public String conectar(String ip, String nome) {
		try {
			cliente.conectar(ip, nome);
			return "Sucesso: conectado a Netgames Server";
		} catch (IOException | IllegalArgumentException e) {
			return "Falha ao conectar a Netgames Server: " + e.getMessage();
		}
	}

	public String desconectar() {
		try {
			cliente.desconectar();
			return "Sucesso: desconectado de Netgames Server";
		} catch (NaoConectadoException e) {
			return e.getMessage();
		}
	}

	public String iniciarPartida() {
		try {
			return cliente.iniciarPartida();
		} catch (NaoConectadoException e) {
			return e.getMessage();
		}
	}

	public void enviarJogada(Lance lance) throws NaoJogandoException {
		cliente.enviarJogada(lance);
	}

	public void iniciarNovaPartida(Integer posicao, String nomeOponente) {
		atorJogador.iniciarNovaPartida(posicao, nomeOponente);
	}

	public void receberJogada(Jogada jogada) {
		try {
			atorJogador.receberJogada((Lance) jogada);
		} catch (NaoConectadoException | NaoJogandoException e) {
			// The listener method declares no checked exceptions, so failures while handling a
			// move are shown in the game window.
			atorJogador.interfaceJogo.notificar(e.getMessage());
		}
	}
}
