/*
 * Checks the board rules on a single Tabuleiro with no network involved. It covers copying versus
 * jumping, converting the opponent's neighbouring pieces, ending the match when the next player
 * cannot move, restarting a finished board and applying a received move. Each match starts with
 * player 1's piece at (0,0), player 2's piece at (9,9) and one point each.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * Board rules, driven as AtorJogador drives them: iniciarNovaPartida, then selecionarPosicao for the
 * local player (followed by trocarJogadorDaVez) or receberJogada for the remote one.
 */
public class TabuleiroTest {

	/**
	 * Sets up a match where the local player, ana, holds position 1 and so moves first.
	 */
	private Tabuleiro partidaDoJogador1() {
		Tabuleiro tabuleiro = new Tabuleiro();
		tabuleiro.definirPartidaEmAndamento(true);
		tabuleiro.iniciarNovaPartida("ana", "bia", 1);
		return tabuleiro;
	}

	/**
	 * A move takes two selections, origin then destination. The assertion confirms the move was
	 * accepted before the turn is handed over.
	 */
	private void jogar(Tabuleiro tabuleiro, int linhaOrigem, int colunaOrigem, int linhaDestino, int colunaDestino) {
		tabuleiro.selecionarPosicao(linhaOrigem, colunaOrigem);
		tabuleiro.selecionarPosicao(linhaDestino, colunaDestino);
		assertTrue(tabuleiro.informarJogadaRealizada());
		tabuleiro.trocarJogadorDaVez();
	}

	private int tipo(Tabuleiro tabuleiro, int linha, int coluna) {
		return tabuleiro.posicoes[linha][coluna].getTipo();
	}

	@Test
	public void copiaParaVizinhaSomaUmPontoESaltoDeDuasEsvaziaAOrigem() {
		Tabuleiro copia = partidaDoJogador1();
		jogar(copia, 0, 0, 1, 1);
		assertEquals(1, tipo(copia, 0, 0));
		assertEquals(1, tipo(copia, 1, 1));
		assertEquals(2, copia.getJogador1().getPontuacao());
		// A copy adds a piece, so ana's score goes from 1 to 2.
		assertSame(copia.getJogador2(), copia.jogadorDaVez);

		Tabuleiro salto = partidaDoJogador1();
		jogar(salto, 0, 0, 0, 2);
		// A straight jump of two moves the piece, so (0,0) becomes empty and the score stays at 1.
		assertEquals(3, tipo(salto, 0, 0));
		assertEquals(1, tipo(salto, 0, 2));
		assertEquals(1, salto.getJogador1().getPontuacao());

		// A diagonal jump of two is not a move.
		Tabuleiro diagonal = partidaDoJogador1();
		diagonal.selecionarPosicao(0, 0);
		diagonal.selecionarPosicao(2, 2);
		assertFalse(diagonal.informarJogadaRealizada());
		assertEquals(3, tipo(diagonal, 2, 2));
	}

	@Test
	public void destinoConverteCadaPecaVizinhaDoOponente() {
		Tabuleiro tabuleiro = partidaDoJogador1();
		tabuleiro.posicoes[1][1].setTipo(2);
		tabuleiro.posicoes[1][2].setTipo(2);
		tabuleiro.posicoes[2][2].setTipo(2);
		// The three extra pieces plus bia's start at (9,9) give her 4 points.
		tabuleiro.getJogador2().setPontuacao(4);

		jogar(tabuleiro, 0, 0, 0, 1);

		assertEquals(1, tipo(tabuleiro, 1, 1));
		assertEquals(1, tipo(tabuleiro, 1, 2));
		// (2,2) does not touch (0,1).
		assertEquals(2, tipo(tabuleiro, 2, 2));
		// The copy to (0,1) converts (1,1) and (1,2), so ana has 1 + 1 + 2 = 4 and bia has 4 - 2 =
		// 2.
		assertEquals(4, tabuleiro.getJogador1().getPontuacao());
		assertEquals(2, tabuleiro.getJogador2().getPontuacao());
	}

	/** Walls (9,9) in with cells of the given type, so player 2 has no move. */
	private void cercarJogador2(Tabuleiro tabuleiro, int tipo) {
		// These are the three neighbours of (9,9) and its two straight jumps. A diagonal jump of
		// two is not a move, so (7,7) needs no wall.
		int[][] alcance = { { 8, 8 }, { 8, 9 }, { 9, 8 }, { 7, 9 }, { 9, 7 } };
		for (int[] posicao : alcance)
			tabuleiro.posicoes[posicao[0]][posicao[1]].setTipo(tipo);
	}

	@Test
	public void semMovimentoDoProximoAPartidaTerminaComVencedorOuEmpate() {
		Tabuleiro vitoria = partidaDoJogador1();
		// bia is walled in by ana's pieces, so ana's copy leaves her with no move. That ends the
		// match with ana at 2 points against bia's 1.
		cercarJogador2(vitoria, 1);
		jogar(vitoria, 0, 0, 0, 1);
		assertFalse(vitoria.informarPartidaEmAndamento());
		assertEquals("ana venceu", vitoria.informarVencedor());

		Tabuleiro empate = partidaDoJogador1();
		cercarJogador2(empate, 4);
		// This matches ana's 2 points after her copy, so the match ends in a draw.
		empate.getJogador2().setPontuacao(2);
		jogar(empate, 0, 0, 0, 1);
		assertFalse(empate.informarPartidaEmAndamento());
		assertEquals("ocorreu empate", empate.informarVencedor());

		// Started again, the finished board is set up afresh and player 1 can move.
		vitoria.definirPartidaEmAndamento(true);
		vitoria.iniciarNovaPartida("ana", "bia", 1);
		// Every cell except the two starting corners must be reset to type 3 or above, so the
		// walls are gone.
		for (int linha = 0; linha < 10; linha++)
			for (int coluna = 0; coluna < 10; coluna++)
				if (!((linha == 0 && coluna == 0) || (linha == 9 && coluna == 9)))
					assertTrue(tipo(vitoria, linha, coluna) >= 3, "peca em " + linha + "," + coluna);
		assertEquals(1, vitoria.getJogador1().getPontuacao());
		assertEquals(1, vitoria.getJogador2().getPontuacao());
		assertFalse(vitoria.informarTravado());
		jogar(vitoria, 0, 0, 1, 0);
		assertEquals(1, tipo(vitoria, 1, 0));
	}

	@Test
	public void tabuleiroComecaTravadoEJogadaRecebidaDestravaOJogador2() {
		assertTrue(new Tabuleiro().informarTravado());

		Tabuleiro tabuleiro = new Tabuleiro();
		tabuleiro.definirPartidaEmAndamento(true);
		// With position 2, the local name bia becomes jogador2 and the opponent ana becomes
		// jogador1, who moves first. The board stays locked until ana's move arrives.
		tabuleiro.iniciarNovaPartida("bia", "ana", 2);
		assertTrue(tabuleiro.informarTravado());

		tabuleiro.receberJogada(new Lance(0, 0, 1, 1));

		// The received move is a copy for jogador1, worth 2 points. The turn then passes to bia
		// and her board unlocks.
		assertEquals(1, tipo(tabuleiro, 1, 1));
		assertEquals(2, tabuleiro.getJogador1().getPontuacao());
		assertSame(tabuleiro.getJogador2(), tabuleiro.jogadorDaVez);
		assertEquals("bia", tabuleiro.getJogador2().getNome());
		assertFalse(tabuleiro.informarTravado());
	}
}
