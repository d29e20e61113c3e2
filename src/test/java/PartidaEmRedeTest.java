/*
 * Plays a whole networked match against a relay server on a free loopback port. Two player actors
 * connect, ana starts the match, each side makes one move, and ana disconnects. The test checks
 * the status strings and the boards on both sides.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import servidor.ServidorNetgames;

/**
 * Two AtorJogador, each with its window, playing through the stand-in Netgames server on a free
 * loopback port. Needs a display (xvfb-run).
 */
public class PartidaEmRedeTest {

	/**
	 * Polls up to 100 times at 50 ms intervals, about five seconds, because the other board
	 * changes on its client's reading thread. The final assertion fails the test if the condition
	 * never became true.
	 */
	private void esperar(BooleanSupplier condicao) throws InterruptedException {
		for (int tentativa = 0; tentativa < 100 && !condicao.getAsBoolean(); tentativa++)
			Thread.sleep(50);
		assertTrue(condicao.getAsBoolean());
	}

	@Test
	public void doisJogadoresConectamIniciamEJogam() throws Exception {
		ServidorNetgames servidor = new ServidorNetgames(0);
		Thread atendimento = new Thread(() -> {
			try {
				servidor.atender();
			} catch (Exception e) {
				// the test's JVM ends the server
			}
		});
		// atender never returns, so a daemon thread keeps it from holding the JVM open.
		atendimento.setDaemon(true);
		atendimento.start();
		String endereco = "localhost:" + servidor.porta();

		AtorJogador ana = new AtorJogador();
		AtorJogador bia = new AtorJogador();

		assertEquals("nao esta conectado a Netgames Server", ana.iniciarPartida());
		assertEquals("Sucesso: conectado a Netgames Server", ana.conectar(endereco, "ana"));
		assertEquals("Condicao para conexao nao atendida", ana.conectar(endereco, "ana"));
		assertTrue(ana.iniciarPartida().startsWith("Nenhum outro jogador conectado"));
		assertFalse(ana.tabuleiro().informarPartidaEmAndamento());

		assertEquals("Sucesso: conectado a Netgames Server", bia.conectar(endereco, "bia"));
		// ana asked for the start, so she is player 1 and moves first. bia hears of the match
		// asynchronously and starts locked.
		assertEquals("Partida iniciada contra bia", ana.iniciarPartida());
		assertFalse(ana.tabuleiro().informarTravado());
		esperar(() -> bia.tabuleiro().informarPartidaEmAndamento());
		assertTrue(bia.tabuleiro().informarTravado());
		assertEquals("ana", bia.tabuleiro().getJogador1().getNome());

		ana.selecionarPosicao(0, 0);
		ana.selecionarPosicao(0, 1);
		assertTrue(ana.tabuleiro().informarTravado());
		esperar(() -> !bia.tabuleiro().informarTravado());
		// The move (0,0) to (0,1) copies to a neighbour, so bia's board shows ana's piece there
		// and ana's score rises from 1 to 2.
		assertEquals(1, bia.tabuleiro().posicoes[0][1].getTipo());
		assertEquals(2, bia.tabuleiro().getJogador1().getPontuacao());

		bia.selecionarPosicao(9, 9);
		bia.selecionarPosicao(7, 9);
		esperar(() -> !ana.tabuleiro().informarTravado());
		assertEquals(2, ana.tabuleiro().posicoes[7][9].getTipo());
		// bia's move (9,9) to (7,9) is a jump of two, so on ana's board the origin becomes empty
		// (type 3).
		assertEquals(3, ana.tabuleiro().posicoes[9][9].getTipo());

		assertEquals("Sucesso: desconectado de Netgames Server", ana.desconectar());
		assertFalse(ana.tabuleiro().informarConectado());
		assertEquals("Condicao para desconexao nao atendida", ana.desconectar());
	}
}
