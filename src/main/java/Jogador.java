/**
 * One of the two players of a match: its name, its code (1 or 2, the type of its pieces on the
 * board), its score and whether it won.
 */
public class Jogador
{
	private String nome;
	private int codigo;
	private int pontuacao;
	private boolean vencedor;
	
	public Jogador(String nome, int codigo)
	{
		this.nome = nome;
		this.codigo = codigo;
		this.pontuacao = 0;
		this.vencedor = false;
	}
	
	public String getNome()
	{
		return nome;
	}
	
	public int getCodigo()
	{
		return codigo;
	}
	
	public void setPontuacao(int pontuacao)
	{
		this.pontuacao = pontuacao;
	}
	
	public int getPontuacao()
	{
		return pontuacao;
	}
	
	public void setVencedor(boolean vencedor)
	{
		this.vencedor = vencedor;
	}
	
	public boolean getVencedor()
	{
		return vencedor;
	}
}
