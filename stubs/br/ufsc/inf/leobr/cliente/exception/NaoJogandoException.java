// Stand-in for the Netgames client library: thrown when a move is sent while no match is on.
package br.ufsc.inf.leobr.cliente.exception;

public class NaoJogandoException extends Exception {
	private static final long serialVersionUID = 1L;

	public NaoJogandoException() {
		super("nao ha uma partida em andamento em Netgames Server");
	}
}
