// Stand-in for the Netgames client library: thrown when a call needs a connection and there is none.
package br.ufsc.inf.leobr.cliente.exception;

public class NaoConectadoException extends Exception {
	private static final long serialVersionUID = 1L;

	public NaoConectadoException() {
		super("nao esta conectado a Netgames Server");
	}
}
