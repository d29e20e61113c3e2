/**
 * One board cell, whose row and column are fixed when it is built.
 */
public class Posicao
{
	/**
	 * representa a posicao atual detro do tabuleiro
	 */
	private int linha;
	private int coluna;

	/**
	 * representa OCUPACAO e COR original (caso nao esteja ocupada, ou seja disponivel) de acordo com input qualquer
	 */
	private int tipo;

	/**
	 * representa se a posicao esta ouu nao ocupada;
	 * disponivel = true ==> nao tem peca, posicao vazia
	 * disponivel = false ==> esta ocupada
	 */
	private boolean disponivel;

	/**
	 * representa se a posicao esta SELECIONAVEL
	 */
	private boolean clicavel;

	/**
	 * representa se a posicao esta DESTACADA (borda realcada)
	 */
	private boolean destacada;

	/**
	 * A new cell starts occupied, not clickable and not highlighted, and the board must set these.
	 */
	public Posicao(int linha, int coluna, int tipo)
	{
		this.linha = linha;
		this.coluna = coluna;

		this.tipo = tipo;
		this.disponivel = false;
		this.clicavel = false;
		this.destacada = false;
	}

	public int getLinha()
	{
		return linha;
	}

	public int getColuna()
	{
		return coluna;
	}

	public void setClicavel(boolean clicavel)
	{
		this.clicavel = clicavel;
	}

	public boolean getClicavel()
	{
		return clicavel;
	}

	public void setDisponivel(boolean disponivel)
	{
		this.disponivel = disponivel;
	}

	public boolean getDisponivel()
	{
		return disponivel;
	}

	/**
	 * exibirEstado paints only tipo 1, 2 and 3; any other value leaves the cell's previous colour.
	 */
	public void setTipo(int tipo)
	{
		this.tipo = tipo;
	}

	public int getTipo()
	{
		return tipo;
	}

	public void setDestacada(boolean destacada)
	{
		this.destacada = destacada;
	}

	public boolean getDestacada()
	{
		return destacada;
	}
}
