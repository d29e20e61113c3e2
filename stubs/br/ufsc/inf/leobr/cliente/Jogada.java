// Stand-in for the Netgames client library, which no registry serves: a move sent to the opponent.
package br.ufsc.inf.leobr.cliente;

import java.io.Serializable;

public interface Jogada extends Serializable {
}
