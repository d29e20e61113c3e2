/*
 * A move from an origin cell to a destination cell, each given as row and column. AtorJogador
 * builds it from the board's selected positions and sends it as a netgames Jogada, and the
 * receiving side reads it back through the four informar getters.
 */
import br.ufsc.inf.leobr.cliente.Jogada;

public class Lance implements Jogada {
	private static final long serialVersionUID = 1L;

	private int linhaPosicaoOrigem, colunaPosicaoOrigem, linhaPosicaoDestino, colunaPosicaoDestino;

	public Lance(int linhaPosicaoOrigem, int colunaPosicaoOrigem, int linhaPosicaoDestino, int colunaPosicaoDestino)
	{
		this.linhaPosicaoOrigem = linhaPosicaoOrigem;
		this.colunaPosicaoOrigem = colunaPosicaoOrigem;
		this.linhaPosicaoDestino = linhaPosicaoDestino;
		this.colunaPosicaoDestino = colunaPosicaoDestino;
	}

	public int informarLinhaPosicaoOrigem()
	{
		return linhaPosicaoOrigem;
	}

	public int informarColunaPosicaoOrigem()
	{
		return colunaPosicaoOrigem;
	}

	public int informarLinhaPosicaoDestino()
	{
		return linhaPosicaoDestino;
	}

	public int informarColunaPosicaoDestino()
	{
		return colunaPosicaoDestino;
	}
}
