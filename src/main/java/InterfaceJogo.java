/*
 * Builds the game window: a top panel with a status line and two player columns (colour, score,
 * name), a 10 by 10 grid of labels for the board, and a Jogo menu. Menu actions call conectar,
 * desconectar and iniciarPartida on AtorJogador and show the returned text in a dialog, while each
 * cell click is handed to AtorJogador.selecionarPosicao. The window keeps no game state of its
 * own: exibirEstado rereads the board through atorJogador.tabuleiro() and repaints status, scores
 * and cells, and notificar shows one-off messages.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class InterfaceJogo {

	private AtorJogador atorJogador;
	private JFrame frame;
	private GridLayout gridlayout;
	private GridBagLayout gbl;
	/**
	 * One constraints object is reused for every add; GridBagLayout stores a copy on each add, so
	 * changing gridx afterwards does not move components already placed.
	 */
	private GridBagConstraints gbc;

	private JLabel status, corJogador1, pontuacaoJogador1, nomeJogador1, corJogador2, pontuacaoJogador2, nomeJogador2;
	/**
	 * Laid out in the same row and column order as the board's posicoes array, so matriz[i][j]
	 * always shows posicoes[i][j].
	 */
	private JLabel[][] matriz;

	JPanel painelPontuacao, painelTabuleiro;

	private final Action acaoConectar = new ConectarAction();
	private final Action acaoDesconectar = new DesconectarAction();
	private final Action acaoIniciarPartida = new IniciarPartidaAction();


	//nao modificar!
	public static void main(String[] args) {
		// Program entry: the AtorJogador constructor builds the board, this window and the network
		// actor.
		new AtorJogador();
	}



	public InterfaceJogo(AtorJogador atorJogador) {

		this.atorJogador = atorJogador;

		frame = new JFrame();
		// These bounds are replaced by frame.pack() at the end of the constructor, which sizes the
		// window to its components' preferred sizes.
		frame.setBounds(0, 0, 420, 590);
		frame.setTitle("praga");
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		gbl = new GridBagLayout();
		gbc = new GridBagConstraints();
		frame.setLayout(gbl);

		/***********************************************************************************************************
		 * definições do painelPontuação
		 * painelPontuacao tem GridBagLayout com 2 linhas x 6 colunas:
		 *
		 * [       status    ]
		 * [ + jPlayer ] [vs] [ + idPlayer ]
		 *
		 ***********************************************************************************************************/

		painelPontuacao = new JPanel(gbl);

		status = new JLabel();
		corJogador1 = new JLabel();
		pontuacaoJogador1 = new JLabel();
		nomeJogador1 = new JLabel();
		corJogador2 = new JLabel();
		pontuacaoJogador2 = new JLabel();
		nomeJogador2 = new JLabel();

		status.setOpaque(true);
		corJogador1.setOpaque(true);
		corJogador2.setOpaque(true);

		pontuacaoJogador1.setOpaque(true);
		pontuacaoJogador2.setOpaque(true);

		// Widths add up: each player column is 44 + 44 + 132 = 220 pixels, so the two columns
		// together span the 440 pixels given to the status line.
		status.setPreferredSize(new Dimension(440, 22));
		corJogador1.setPreferredSize(new Dimension(44, 44));
		pontuacaoJogador1.setPreferredSize(new Dimension(44, 44));
		nomeJogador1.setPreferredSize(new Dimension(132, 44));
		corJogador2.setPreferredSize(new Dimension(44, 44));
		pontuacaoJogador2.setPreferredSize(new Dimension(44, 44));
		nomeJogador2.setPreferredSize(new Dimension(132, 44));

		status.setBorder(new LineBorder(Color.white, 1));
		corJogador1.setBorder(new LineBorder(Color.lightGray, 3));
		corJogador2.setBorder(new LineBorder(Color.lightGray, 3));

		status.setBackground(new Color(250, 250, 250));
		corJogador1.setBackground(new Color(80, 40, 100));
		corJogador2.setBackground(new Color(60, 100, 40));

		gbc.gridx = 0;
		gbc.gridy = 0;
		// The status line spans all six columns of row 0, and the bottom inset of 15 separates it
		// from the player row.
		gbc.gridwidth = 6;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = new Insets(0,0,15,0);


		painelPontuacao.add(status, gbc);
		status.setText("nao esta conectado ao servidor");

		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		// Insets are reset so the six player labels sit edge to edge in row 1.
		gbc.insets = new Insets(0,0,0,0);
		painelPontuacao.add(corJogador1, gbc);

		gbc.gridx = 1;
		painelPontuacao.add(pontuacaoJogador1,gbc);

		gbc.gridx = 2;
		painelPontuacao.add(nomeJogador1,gbc);

		gbc.gridx = 3;
		painelPontuacao.add(corJogador2,gbc);

		gbc.gridx = 4;
		painelPontuacao.add(pontuacaoJogador2,gbc);

		gbc.gridx = 5;
		painelPontuacao.add(nomeJogador2,gbc);


		gbc.gridx = 0;
		gbc.gridy = 0;
		// The score panel takes frame cell (0,0) and the board is placed below it in (0,1).
		gbc.insets = new Insets(15, 15, 0, 15);
		gbc.gridheight = 1;
		gbc.gridwidth = 1;
		gbc.fill =  GridBagConstraints.BOTH;
		frame.add(painelPontuacao, gbc);

		/***********************************************
		 * definições do painel celulas do tabuleiro
		 * este é a JPanel celula do frame "principal"
		 * e será instanciado em outra JPanel do GBL
		 ************************************************/

		painelTabuleiro = new JPanel(new GridLayout(10,10,0,0));
		// Ten rows of ten 44-pixel cells give a 440 by 440 board, matching the width of the score
		// panel.
		matriz = new JLabel[10][10];

		for (int linha=0; linha<10; linha++) {
			for (int coluna=0; coluna<10; coluna++) {
				// Copies of the loop counters are needed because the anonymous listener can only
				// capture effectively final locals; each listener keeps its own cell's
				// coordinates.
				final int finalLinha = linha;
				final int finalColuna = coluna;

				matriz[linha][coluna] = new JLabel();
				painelTabuleiro.add(matriz[linha][coluna]);

				matriz[linha][coluna].setOpaque(true);
				matriz[linha][coluna].setPreferredSize(new Dimension(44, 44));
				matriz[linha][coluna].setBorder(new LineBorder(Color.lightGray, 3));



				// Starting colours only: exibirEstado repaints every cell from its tipo, using the
				// same colours as corJogador1 and corJogador2.
				if(linha == 0 && coluna == 0 ) 		//posicoes atletico
				{
					matriz[linha][coluna].setBackground(new Color(80, 40, 100));
				}
				else if(linha == 9 && coluna == 9) 	//posicoes cruzeiro
				{
					matriz[linha][coluna].setBackground(new Color(60, 100, 40));
				}
				else if(	(linha == 3 && coluna == 3) || (linha == 4 && coluna == 4) ||
							(linha == 5 && coluna == 5) || (linha == 6 && coluna == 6) ||
							(linha == 3 && coluna == 6) || (linha == 4 && coluna == 5) ||
							(linha == 5 && coluna == 4) || (linha == 6 && coluna == 3)  ) 	//posicoes vazias
				{
					matriz[linha][coluna].setBackground(Color.gray);
				}
				else
				{
					matriz[linha][coluna].setBackground(Color.white);	//temporario
				}

				// mouseClicked fires after a press and release on the same label and passes that
				// cell's row and column to click.
				matriz[linha][coluna].addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(MouseEvent e) {

						click(finalLinha, finalColuna);
					}
				});
			}
		}

		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.insets = new Insets(15, 15, 15, 15);
		gbc.gridheight = 1;
		gbc.gridwidth = 1;
		gbc.fill =  GridBagConstraints.BOTH;
		frame.add(painelTabuleiro, gbc);


		/***********************************************************************************************************
		* definições das ações para conectar-se e iniciar uma partida e o menu iniciar partida...
		************************************************************************************************************/

		JMenuBar menuBar = new JMenuBar();
		frame.setJMenuBar(menuBar);

		JMenu jgMenu = new JMenu("Jogo");
		menuBar.add(jgMenu);

		JMenuItem mntmConectar = new JMenuItem("conectar");
		mntmConectar.setAction(acaoConectar);
		jgMenu.add(mntmConectar);

		JMenuItem mntmDesconectar = new JMenuItem("desconectar");
		mntmDesconectar.setAction(acaoDesconectar);
		jgMenu.add(mntmDesconectar);

		JMenuItem mntmIniciarPartida = new JMenuItem("iniciar partida");
		mntmIniciarPartida.setAction(acaoIniciarPartida);
		jgMenu.add(mntmIniciarPartida);


		frame.pack();
	}

	private class ConectarAction extends AbstractAction
	{
		private static final long serialVersionUID = 1L;

		public ConectarAction() {
			putValue(NAME, "conectar");
			putValue(SHORT_DESCRIPTION, "conectar a Netgames Server");
		}

		public void actionPerformed(ActionEvent e) {
			// Cancelling either dialog gives null, which is passed to conectar unchanged; whatever
			// text conectar returns, success or refusal, is then shown.
			String ip = JOptionPane.showInputDialog("Insira o endereco do servidor:", "localhost");
			String nome = JOptionPane.showInputDialog("Insira seu nome:", "");
			JOptionPane.showMessageDialog(null, atorJogador.conectar(ip, nome));
		}
	}

	private class DesconectarAction extends AbstractAction {
		private static final long serialVersionUID = 1L;

		public DesconectarAction() {
			putValue(NAME, "desconectar");
			putValue(SHORT_DESCRIPTION, "desconectar de Netgames Server");
		}

		public void actionPerformed(ActionEvent e) {
			JOptionPane.showMessageDialog(null, atorJogador.desconectar());
		}
	}

	private class IniciarPartidaAction extends AbstractAction {
		private static final long serialVersionUID = 1L;

		public IniciarPartidaAction() {
			putValue(NAME, "iniciar partida");
			putValue(SHORT_DESCRIPTION, "iniciar partida");
		}

		public void actionPerformed(ActionEvent e) {
			// This action only reports the request result and does not repaint the window itself.
			JOptionPane.showMessageDialog(null, atorJogador.iniciarPartida());
		}
	}

	/**
	 * No checks happen here; AtorJogador.selecionarPosicao decides whether the click is accepted
	 * or which message to show.
	 */
	public void click(int linha, int coluna) 	{

		//repassa o clique do usuario ao ator, que consulta o tabuleiro
		atorJogador.selecionarPosicao(linha, coluna);

	}

	public void exibirEstado() 		//janelas de display do jogo. Saídas
	{
		String vencedor = atorJogador.tabuleiro().informarVencedor();

		// Status is chosen in priority order: disconnected beats a winner, and a winner beats a
		// match in progress. Example: connected with winner "x" shows "partida encerrada x".
		if(!atorJogador.tabuleiro().informarConectado())	status.setText("nao esta conectado ao servidor");
		else if(!vencedor.equals("")) 		status.setText("partida encerrada "+vencedor);
		else if(atorJogador.tabuleiro().informarPartidaEmAndamento()) status.setText("partida em andamento");
		else if(atorJogador.tabuleiro().informarConectado()) status.setText("conectado ao servidor");



		// Scores and names are drawn only once both players exist; until then these labels keep
		// what they last showed, empty at start.
		if((atorJogador.tabuleiro().getJogador1() == null || atorJogador.tabuleiro().getJogador2() == null)) {}
		else
		{
			///aqui atualizamos painel static de pontuacao

			if(atorJogador.tabuleiro().jogador1.equals(atorJogador.tabuleiro().jogadorDaVez))
			{
				// The player who is jogadorDaVez gets the orange border and the other is reset to
				// gray; if neither matches, both borders stay as they were.
				corJogador1.setBorder(new LineBorder(new Color(255, 150, 100), 3));
				corJogador2.setBorder(new LineBorder(Color.lightGray, 3));
			}

			// Scores are read fresh from each player on every call and shown centred on a light
			// background.
			pontuacaoJogador1.setText(Integer.toString(atorJogador.tabuleiro().getJogador1().getPontuacao()));
			pontuacaoJogador1.setHorizontalAlignment(SwingConstants.CENTER);
			pontuacaoJogador1.setBackground(new Color(246, 246, 246));

			nomeJogador1.setText(atorJogador.tabuleiro().getJogador1().getNome());


			//PARTE DIREITA

			if(atorJogador.tabuleiro().jogador2.equals(atorJogador.tabuleiro().jogadorDaVez))
			{
				corJogador2.setBorder(new LineBorder(new Color(255, 150, 100), 3));
				corJogador1.setBorder(new LineBorder(Color.lightGray, 3));
			}

			pontuacaoJogador2.setText(Integer.toString(atorJogador.tabuleiro().getJogador2().getPontuacao()));
			pontuacaoJogador2.setHorizontalAlignment(SwingConstants.CENTER);
			pontuacaoJogador2.setBackground(new Color(246, 246, 246));

			nomeJogador2.setText(atorJogador.tabuleiro().getJogador2().getNome());

		}



		// Every cell is repainted from its Posicao: tipo 1 and 2 use the same colours as
		// corJogador1 and corJogador2, tipo 3 is white, and any other tipo keeps the cell's
		// previous background, such as the initial gray.
		for (int i=0; i<10; i++)
		    for (int j=0; j<10; j++)
			{

		    	///pintar a posicoes de acordo com seu tipo
				if(atorJogador.tabuleiro().posicoes[i][j].getTipo() == 1) 			matriz[i][j].setBackground(new Color(80, 40, 100)); //personalizar cores aqui
				else if(atorJogador.tabuleiro().posicoes[i][j].getTipo() == 2) 		matriz[i][j].setBackground(new Color(60, 100, 40));
				else if(atorJogador.tabuleiro().posicoes[i][j].getTipo() == 3)       matriz[i][j].setBackground(Color.white);

				///desselecionar posicao
				///desenhar ULTIMO (if destacada) que eh de acordo se tiver destacada ou nao
				matriz[i][j].setBorder(new LineBorder(Color.lightGray, 3));

				// The border is reset to gray first and set orange only for destacada positions,
				// so a highlight from an earlier call disappears once the flag is cleared.
				if(atorJogador.tabuleiro().posicoes[i][j].getDestacada())
					matriz[i][j].setBorder(new LineBorder(new Color(255, 150, 100), 3));
			} //^j
		//^i



	}

	/**
	 * Shows a modal dialog with no parent window; the calling thread waits until it is dismissed.
	 */
	public void notificar(String message) 	//exibe a mensagem em uma caixa de dialogo
	{
		JOptionPane.showMessageDialog(null, message);
	}
}
