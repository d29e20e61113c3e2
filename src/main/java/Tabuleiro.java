/**
 * Holds the state of a two-player game on a 10x10 grid of Posicao cells and applies its moves.
 * iniciarNovaPartida rebuilds the grid and creates both players. selecionarPosicao is then called
 * once on one of the current player's cells, which marks reachable empty cells as available, and
 * again on an available cell, which moves there, converts adjacent opponent cells and updates
 * scores. receberJogada replays a remote Lance through those same two calls, then
 * trocarJogadorDaVez passes the turn, or calls encerrarPartida when the next player cannot move,
 * and informarVencedor reads the result back.
 */
public class Tabuleiro
{	
	protected Jogador jogador1;
	protected Jogador jogador2;
	/**
	 * After iniciarNovaPartida these reference jogador1 and jogador2 in some order;
	 * selecionarPosicao scores and converts cells relative to them.
	 */
	protected Jogador jogadorDaVez;
	protected Jogador jogadorOponente;
	protected Posicao[][] posicoes;
	/**
	 * Set by the first selecionarPosicao call and read by the second, so the move step depends on
	 * the selection step; receberJogada resets both to null after a replayed move.
	 */
	protected Posicao posicaoDeOrigem;
	protected Posicao posicaoDeDestino;
	/**
	 * Starts true; iniciarNovaPartida unlocks it only for the player with numeroJogador 1, and
	 * receberJogada unlocks it after an opponent move while the match is in progress.
	 */
	protected boolean travado = true;
	protected boolean conectado = false;
	protected boolean partidaEmAndamento = false;
	protected boolean jogadaRealizada = false;
	
	/**
	Construtor.
	Inicializa os atributos com valor padrão.
	Chama internamente o método de estabelecimento da matriz do jogo.
	*/
	public Tabuleiro()
	{
		// The size 10 is repeated in every loop of this class; the array must exist before
		// estabelecerMatriz fills it.
		posicoes = new Posicao[10][10];
		estabelecerMatriz();
		posicaoDeOrigem = null;
		posicaoDeDestino = null;
	}
	
//	Métodos de definição e informação
	
	//travado
	public void definirTravado(boolean travado)
	{
		this.travado = travado;
	}
	
	public boolean informarTravado()
	{
		return travado;
	}
	
	//jogadaRealizada
	public void definirJogadaRealizada(boolean jogadaRealizada)
	{
		this.jogadaRealizada = jogadaRealizada;
	}
	
	public boolean informarJogadaRealizada()
	{
		return jogadaRealizada;
	}
	
	//conectado
	public void definirConectado(boolean conectado)
	{
		this.conectado = conectado;
	}
	
	public boolean informarConectado()
	{
		return conectado;
	}
	
	//partidaEmAndamento
	public void definirPartidaEmAndamento(boolean partidaEmAndamento)
	{
		this.partidaEmAndamento = partidaEmAndamento;
	}
	
	public boolean informarPartidaEmAndamento()
	{
		return partidaEmAndamento;
	}
	
//	Métodos de permissões
	
	//conectado
	public boolean permitidoConectar()
	{
		return ! conectado;
	}
	
	public boolean permitidoDesconectar()
	{
		return conectado;
	}
	
	//partidaEmAndamento
	public boolean permitidoIniciarPartida()
	{
		return ! partidaEmAndamento;
	}
	
//	Métodos getters e setters
	
	//jogador1
	public void setJogador1(Jogador jogador1)
	{
		this.jogador1 = jogador1;
	}
	
	public Jogador getJogador1()
	{
		return jogador1;
	}
	
	//jogador2
	public void setJogador2(Jogador jogador2)
	{
		this.jogador2 = jogador2;
	}
	
	public Jogador getJogador2()
	{
		return jogador2;
	}
	
//	Métodos Específicos	
	
	/**
	Inicializa a nova partida.
	@param nomeJogador1 O nome do jogador local.
	@param nomeJogador2 O nome do jogador adversário.
	@param numeroJogador O código do jogador local, para definição do jogador da vez.
	*/
	public void iniciarNovaPartida(String nomeJogador1, String nomeJogador2, int numeroJogador)
	{
		// Rebuilding replaces every cell object, so pieces from a previous match do not carry
		// over.
		estabelecerMatriz();
		
		// With numeroJogador 1 the local player becomes jogador1 and moves first; otherwise the
		// names are swapped, e.g. local name A with numeroJogador 2 yields jogador1 named after
		// the opponent and jogador2 named A.
		if (numeroJogador == 1)
		{
			if (nomeJogador1.equals(""))
			{
				nomeJogador1 = "jogador1";
			}
			
			if (nomeJogador2.equals(""))
			{
				nomeJogador2 = "jogador2";
			}
			
			jogador1 = new Jogador(nomeJogador1, 1);
			jogador2 = new Jogador(nomeJogador2, 2);
			
			// Only the player-1 start cell is made clickable here; when the local player moves
			// second the board stays locked.
			posicoes[0][0].setClicavel(true);
			
			definirTravado(false);
		}
		else
		{
			if (nomeJogador1.equals(""))
			{
				nomeJogador1 = "jogador2";
			}
			
			if (nomeJogador2.equals(""))
			{
				nomeJogador2 = "jogador1";
			}
			
			jogador1 = new Jogador(nomeJogador2, 1);
			jogador2 = new Jogador(nomeJogador1, 2);
			
			definirTravado(true);
		}
		
		jogadorDaVez = jogador1;
		jogadorOponente = jogador2;
		
		// Each player starts at 1, matching its single starting cell at (0,0) or (9,9);
		// selecionarPosicao then keeps the score equal to the count of owned cells.
		jogador1.setPontuacao(1);
		jogador2.setPontuacao(1);
	}
	
//	Métodos Auxiliares

	/**
	Estabelece a matriz de posições, para o posterior controle do jogo.
	*/
	private void estabelecerMatriz()
	{		
		for (int linha = 0 ; linha < 10 ; linha++)
		{
			for (int coluna = 0 ; coluna < 10 ; coluna++)
			{
				// Types 1 and 2 match the player codes, type 3 cells are the only ones moves can
				// land on, and the eight cells forming an X across rows and columns 3 to 6 get
				// type 4, which no move treats as a target.
				if (linha == 0 && coluna == 0)
				{
					posicoes[linha][coluna] = new Posicao(linha, coluna, 1);		
				}
				else if (linha == 9 && coluna == 9)
				{
					posicoes[linha][coluna] = new Posicao(linha, coluna, 2);		
				}
				else if ((linha == 3 && coluna == 3) || 
						 (linha == 4 && coluna == 4) || 
						 (linha == 5 && coluna == 5) || 
						 (linha == 6 && coluna == 6) || 
						 (linha == 3 && coluna == 6) || 
						 (linha == 4 && coluna == 5) || 
						 (linha == 5 && coluna == 4) || 
						 (linha == 6 && coluna == 3))
				{
					posicoes[linha][coluna] = new Posicao(linha, coluna, 4);					
				}
				else
				{
					posicoes[linha][coluna] = new Posicao(linha, coluna, 3);		
				}
			}
		}
	}
	
	public void selecionarPosicao(int linha, int coluna)
	{
		// A click on a cell whose type equals the current player's code starts a selection; any
		// earlier selection is cleared first so only one origin's targets stay highlighted.
		if (posicoes[linha][coluna].getTipo() == jogadorDaVez.getCodigo())
		{
			if (posicaoDeOrigem != null)
			{
				desfazerSelecaoDeAntes();
			}
			
			posicaoDeOrigem = posicoes[linha][coluna];	
			posicaoDeOrigem.setDestacada(true);
			
			for (int linhaAlvo = 0; linhaAlvo < 10; linhaAlvo++)
			{
				for (int colunaAlvo = 0; colunaAlvo < 10; colunaAlvo++)
				{
					// Targets are type-3 cells one step away in any of eight directions or two
					// steps straight along a row or column; e.g. from (4,2), (6,2) qualifies but
					// (6,4) does not.
					if ((estaUmaDeDistancia(posicaoDeOrigem, posicoes[linhaAlvo][colunaAlvo]) ||
						 estaDuasDeDistancia(posicaoDeOrigem, posicoes[linhaAlvo][colunaAlvo])) &&
						 posicoes[linhaAlvo][colunaAlvo].getTipo() == 3)
					{
						posicoes[linhaAlvo][colunaAlvo].setDestacada(true);
						posicoes[linhaAlvo][colunaAlvo].setClicavel(true);
						posicoes[linhaAlvo][colunaAlvo].setDisponivel(true);
					}
				}
			}
		}	
		else if (posicoes[linha][coluna].getDisponivel())
		{
			desfazerSelecaoDeAntes();
			
			posicaoDeDestino = posicoes[linha][coluna];
			
			int pontuacao = jogadorDaVez.getPontuacao();
			int pontuacaoOponente = jogadorOponente.getPontuacao();
			
			posicaoDeDestino.setTipo(jogadorDaVez.getCodigo());
			
			// A one-step move clones the piece and adds a point; a two-step move is a jump that
			// turns the origin back to type 3 and leaves the score unchanged.
			if (estaUmaDeDistancia(posicaoDeOrigem, posicaoDeDestino))
			{
				jogadorDaVez.setPontuacao(++pontuacao);
			}
			
			if (estaDuasDeDistancia(posicaoDeOrigem, posicaoDeDestino))
			{
				posicaoDeOrigem.setTipo(3);
			}
			
			// Every opponent cell adjacent to the destination is converted, one point moving per
			// cell: a mover at 5 cloning next to two opponent cells ends at 8, and the opponent
			// drops from 4 to 2.
			for (int linhaAlvo = 0; linhaAlvo < 10; linhaAlvo++)
			{
				for (int colunaAlvo = 0; colunaAlvo < 10; colunaAlvo++)
				{
					if (estaUmaDeDistancia(posicaoDeDestino, posicoes[linhaAlvo][colunaAlvo]) &&
						posicoes[linhaAlvo][colunaAlvo].getTipo() == jogadorOponente.getCodigo())
					{
						posicoes[linhaAlvo][colunaAlvo].setTipo(jogadorDaVez.getCodigo());
						jogadorDaVez.setPontuacao(++pontuacao);
						jogadorOponente.setPontuacao(--pontuacaoOponente);
					}
				}
			}
			
			// Marks the move as done; receberJogada clears this flag after replaying a move.
			definirJogadaRealizada(true);
		}
	}
	
	public void desfazerSelecaoDeAntes()
	{
		// Resets the highlight, clickable and available flags on the same one- and two-step type-3
		// cells that selecionarPosicao marked, using the current posicaoDeOrigem, so it must run
		// before that field is replaced.
		posicaoDeOrigem.setDestacada(false);
		
		for (int linha = 0; linha < 10; linha++)
		{
			for (int coluna = 0; coluna < 10; coluna++)
			{
				if ((estaUmaDeDistancia(posicaoDeOrigem, posicoes[linha][coluna]) ||
					 estaDuasDeDistancia(posicaoDeOrigem, posicoes[linha][coluna])) &&
					 posicoes[linha][coluna].getTipo() == 3)
				{
					posicoes[linha][coluna].setDestacada(false);
					posicoes[linha][coluna].setClicavel(false);
					posicoes[linha][coluna].setDisponivel(false);
				}
			}
		}
	}
	
	/**
	 * True for the eight neighbouring cells; e.g. (4,4) against (5,5) or (4,3) is true, against
	 * itself or (6,4) false.
	 */
	public boolean estaUmaDeDistancia(Posicao posicao, Posicao outra)
	{		
		if (posicao.getLinha() == outra.getLinha() + 1 && posicao.getColuna() == outra.getColuna() + 1)
			return true;
		else if (posicao.getLinha() == outra.getLinha() + 1 && posicao.getColuna() == outra.getColuna())
			return true;
		else if (posicao.getLinha() == outra.getLinha() + 1 && posicao.getColuna() == outra.getColuna() - 1)
			return true;
		else if (posicao.getLinha() == outra.getLinha() && posicao.getColuna() == outra.getColuna() - 1)
			return true;
		else if (posicao.getLinha() == outra.getLinha() && posicao.getColuna() == outra.getColuna() + 1)
			return true;
		else if (posicao.getLinha() == outra.getLinha() - 1 && posicao.getColuna() == outra.getColuna() - 1)
			return true;
		else if (posicao.getLinha() == outra.getLinha() - 1 && posicao.getColuna() == outra.getColuna())
			return true;
		else if (posicao.getLinha() == outra.getLinha() - 1 && posicao.getColuna() == outra.getColuna() + 1)
			return true;		
		else
			return false;
	}
	
	/**
	 * Only straight two-step offsets count: (4,4) against (4,6) or (2,4) is true, against (6,6)
	 * false.
	 */
	public boolean estaDuasDeDistancia(Posicao posicao, Posicao outra)
	{		
		if (posicao.getLinha() == outra.getLinha() + 2 && posicao.getColuna() == outra.getColuna())
			return true;
		else if (posicao.getLinha() == outra.getLinha() - 2 && posicao.getColuna() == outra.getColuna())
			return true;
		else if (posicao.getLinha() == outra.getLinha() && posicao.getColuna() == outra.getColuna() + 2)
			return true;
		else if (posicao.getLinha() == outra.getLinha() && posicao.getColuna() == outra.getColuna() - 2)
			return true;		
		else
			return false;
	}
	
	public boolean avaliarPossibilidadeDeMovimento(Jogador jogador)
	{
		// A score of zero means the player owns no cells, so the scan is skipped.
		if (jogador.getPontuacao() == 0)
			return false;
	
		// Returns true at the first owned cell with any type-3 cell one or two steps away, using
		// the same reach rule as selecionarPosicao.
		for (int linha = 0; linha < 10; linha++)
		{
			for (int coluna = 0; coluna < 10; coluna++)
			{
				if (posicoes[linha][coluna].getTipo() == jogador.getCodigo())
				{
					for (int linhaAlvo = 0; linhaAlvo < 10; linhaAlvo++)
					{
						for (int colunaAlvo = 0; colunaAlvo < 10; colunaAlvo++)
						{
							if (posicoes[linhaAlvo][colunaAlvo].getTipo() == 3)
							{
								if (estaUmaDeDistancia(posicoes[linha][coluna], posicoes[linhaAlvo][colunaAlvo]) ||
									estaDuasDeDistancia(posicoes[linha][coluna], posicoes[linhaAlvo][colunaAlvo]))
								{
									return true;
								}
							}
						}
					}
				}
			}
		}
		
		return false;
	}
	
	public void trocarJogadorDaVez()
	{
		// The turn passes only if the next player can move, and clickable flags are flipped so
		// only the new current player's cells accept clicks; otherwise the match ends and
		// jogadorDaVez stays unchanged.
		if (jogador1.equals(jogadorDaVez))
		{
			if (avaliarPossibilidadeDeMovimento(jogador2))
			{
				jogadorDaVez = jogador2;
				jogadorOponente = jogador1;

				for (int linha = 0 ; linha < 10 ; linha++)
				{
					for (int coluna = 0 ; coluna < 10 ; coluna++)
					{
						if (posicoes[linha][coluna].getTipo() == 2)
							posicoes[linha][coluna].setClicavel(true);
						if (posicoes[linha][coluna].getTipo() == 1)
							posicoes[linha][coluna].setClicavel(false);
					}
				}
			}
			else
			{
				encerrarPartida();
			}
		}
		else
		{
			if (avaliarPossibilidadeDeMovimento(jogador1))
			{
				jogadorDaVez = jogador1;
				jogadorOponente = jogador2;
				
				for (int linha = 0 ; linha < 10 ; linha++)
				{
					for (int coluna = 0 ; coluna < 10 ; coluna++)
					{
						if (posicoes[linha][coluna].getTipo() == 1)
							posicoes[linha][coluna].setClicavel(true);
						if (posicoes[linha][coluna].getTipo() == 2)
							posicoes[linha][coluna].setClicavel(false);
					}
				}
			}
			else
			{
				encerrarPartida();
			}
		}
	}
	
	public void receberJogada(Lance lance)
	{
		// The origin call must come first: it marks the destination available, which the second
		// call needs in order to apply the move.
		selecionarPosicao(lance.informarLinhaPosicaoOrigem(), lance.informarColunaPosicaoOrigem());		
		selecionarPosicao(lance.informarLinhaPosicaoDestino(), lance.informarColunaPosicaoDestino());
		
		posicaoDeOrigem = null;
		posicaoDeDestino = null;
		
		definirJogadaRealizada(false);
		
		// Switching the turn may end the match, so the unlock below happens only while the match
		// is still in progress.
		trocarJogadorDaVez();
		
		if (informarPartidaEmAndamento())
		{
			definirTravado(false);
		}
	}
	
	public void encerrarPartida()
	{
		definirPartidaEmAndamento(false);
		
		// Equal scores set no winner, which informarVencedor then reports as a tie.
		if (jogador1.getPontuacao() < jogador2.getPontuacao())
		{
			jogador2.setVencedor(true);
		}
		else if (jogador2.getPontuacao() < jogador1.getPontuacao())
		{
			jogador1.setVencedor(true);
		}
	}
	
	public String informarVencedor()
	{
		// Stays empty while the match runs or before both players exist; otherwise it becomes the
		// winner message or the tie message.
		String resultado = "";
		
		if (informarPartidaEmAndamento())
		{
			return resultado;
		}
		else
		{
			if (getJogador1() != null && getJogador2() != null)
			{
				if (jogador1.getVencedor())
				{
					resultado = jogador1.getNome() + " venceu";
				}
				else if (jogador2.getVencedor())
				{
					resultado = jogador2.getNome() + " venceu";
				}
				else if (jogador1.getPontuacao() == jogador2.getPontuacao())
				{
					resultado = "ocorreu empate";
				}
			}
			
			return resultado;
		}
	}
}
