// Stand-in for the Netgames client library: what the server calls on a client, from the client's
// reading thread.
package br.ufsc.inf.leobr.cliente;

public interface OuvidorNetgames {

	/** A match started; posicao is 1 for the player who moves first, 2 for the other. */
	void iniciarNovaPartida(Integer posicao, String nomeOponente);

	void receberJogada(Jogada jogada);
}
