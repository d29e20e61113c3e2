/*
 * Links the Swing window, the board state and the network actor for one player. Menu actions and
 * cell clicks are checked against Tabuleiro, forwarded to AtorNetgames when allowed, and each
 * change is followed by exibirEstado. A finished local selection becomes a Lance; the board is
 * locked and the turn passed before it is sent.
 */
import br.ufsc.inf.leobr.cliente.exception.NaoConectadoException;
import br.ufsc.inf.leobr.cliente.exception.NaoJogandoException;

public class AtorJogador {

	protected Tabuleiro tabuleiro;
	protected InterfaceJogo interfaceJogo;

	protected AtorNetgames ngServer;
	protected String nomeJogadorLocal;
	protected boolean jogadaRealizada = false;

	/**
	 * The board exists before the window and network actor are built, and both of those receive
	 * this actor as their link back into the game.
	 */
	public AtorJogador() {
		this.tabuleiro = new Tabuleiro();
		this.interfaceJogo = new InterfaceJogo(this);

		this.ngServer = new AtorNetgames(this);
	}

	public String conectar(String ip, String nomeJogador) {
		// The name is stored even when the connection is refused, and iniciarNovaPartida later
		// hands it to the board as the local player's name.
		nomeJogadorLocal = nomeJogador;
		String resultado = "Condicao para conexao nao atendida";
		if (tabuleiro.permitidoConectar()) {
			resultado = ngServer.conectar(ip, nomeJogador);
			// Only this exact reply text marks the board connected; any other reply leaves the
			// flag as it was but still refreshes the window.
			if (resultado.equals("Sucesso: conectado a Netgames Server"))
				tabuleiro.definirConectado(true);
			interfaceJogo.exibirEstado();
		}
		return resultado;
	}

	public String desconectar() {
		String resultado = "Condicao para desconexao nao atendida";
		if (tabuleiro.permitidoDesconectar()) {
			resultado = ngServer.desconectar();
			if (resultado.equals("Sucesso: desconectado de Netgames Server")) {
				tabuleiro.definirConectado(false);
			}
			interfaceJogo.exibirEstado();
		}
		return resultado;
	}

	public String iniciarPartida() {
		String resultado = "Condicao para iniciar partida nao atendida";
		if (tabuleiro.permitidoIniciarPartida()) {
			resultado = ngServer.iniciarPartida();
		}
		return resultado;
	}

	public void iniciarNovaPartida(Integer numeroJogador, String nomeOponente) {
		// The match is marked in progress before players are set up, so the final repaint shows
		// "partida em andamento".
		tabuleiro.definirPartidaEmAndamento(true);
		tabuleiro.iniciarNovaPartida(nomeJogadorLocal, nomeOponente, numeroJogador);
		interfaceJogo.exibirEstado();
	}

	public void enviarJogada(Lance lance) throws NaoJogandoException {

		ngServer.enviarJogada(lance);
	}

	public void receberJogada(Lance lance) throws NaoConectadoException, NaoJogandoException {
		tabuleiro.receberJogada(lance);
		interfaceJogo.exibirEstado();
	}

	public void selecionarPosicao(int linha, int coluna)
	{

		if(!tabuleiro.informarTravado())		//se tabuleiro estiver destravado
		{

			tabuleiro.selecionarPosicao(linha, coluna);

			if(tabuleiro.informarJogadaRealizada()) 	//se foi feita uma selecao valida
			{
				//aqui ja foi executado o update do tabuleiro

				//gerar o lance
				int linhaOrigem = tabuleiro.posicaoDeOrigem.getLinha();
				int colunaOrigem = tabuleiro.posicaoDeOrigem.getColuna();
				int linhaDestino = tabuleiro.posicaoDeDestino.getLinha();
				int colunaDestino = tabuleiro.posicaoDeDestino.getColuna();
				// Clearing origin and destination after copying them means the next selection
				// starts from nothing.
				tabuleiro.posicaoDeOrigem = null;
				tabuleiro.posicaoDeDestino = null;

				Lance lance = new Lance(linhaOrigem, colunaOrigem, linhaDestino, colunaDestino);


				// Locking and switching turn happen before sending, so if sending throws, the
				// message is shown but the board stays locked.
				tabuleiro.definirJogadaRealizada(false);

				//travar tabuleiro entre as jogadas
				tabuleiro.definirTravado(true);

				//trocar jogadorDaVez (aqui)
				tabuleiro.trocarJogadorDaVez();

				//enviar jogada ao outro jogador
				try {
					enviarJogada(lance);
				} catch (Exception e) {
					interfaceJogo.notificar(e.getMessage());
				}
			}

			interfaceJogo.exibirEstado();
		}
		else			//senao
		{
			// The first matching condition wins: with a winner set, "partida encerrada" plus the
			// winner is shown even if the connection was also lost.
			if(!tabuleiro.informarVencedor().equals("")) interfaceJogo.notificar("partida encerrada "+ tabuleiro.informarVencedor());
			else if(!tabuleiro.informarConectado()) interfaceJogo.notificar("nao esta conectado ao servidor");
			else if(!tabuleiro.informarPartidaEmAndamento()) interfaceJogo.notificar("nao ha uma partida em andamento");
			else if(tabuleiro.informarTravado()) interfaceJogo.notificar("nao eh a sua vez");
			else if(!tabuleiro.posicoes[linha][coluna].getClicavel()) interfaceJogo.notificar("nao eh posicao selecionavel");

		}

	}

	public Tabuleiro tabuleiro() {		//retorna a atributo tabuleiro instanciado dentro do construtor do ator
		return tabuleiro;
	}

}
