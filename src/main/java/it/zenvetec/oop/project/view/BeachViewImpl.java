/*
 * Main beach panel: one toggle button per stand from the controller, laid out in sectors separated
 * by catwalk images under a sea strip, plus a side panel of date pickers and action buttons.
 * Clicking a stand reports its list index through hitOmbrellone, a double-click asks the
 * controller to book, and the date pickers send each start–end range through selectDates. The
 * controller answers through repaintPosition and setPrenotaEnabled using the same indexes. init
 * must run after construction to select today, disable the book and calendar buttons and trigger
 * the first computeBeach.
 */
package it.zenvetec.oop.project.view;

import com.google.common.collect.Lists;
import com.toedter.calendar.JDateChooser;

import it.zenvetec.oop.project.controller.BeachController;
import it.zenvetec.oop.project.controller.BeachControllerImpl;
import it.zenvetec.oop.project.model.Pair;
import it.zenvetec.oop.project.view.configuration.ImagesConfiguration;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * 
 * {@link BeachView}'s implementation.
 *
 */

public class BeachViewImpl extends JPanel implements BeachView {

	private static final long serialVersionUID = 6395607456630522453L;

	/**
	 * 
	 * SCREEN_SIZES for dynamic resize.
	 */
	private static final Dimension SCREEN_SIZES = Toolkit.getDefaultToolkit().getScreenSize();

	/**
	 * 
	 * Button default width.
	 */
	private static final double BUTTON_WIDTH_SCALE = 0.05;

	/**
	 * 
	 * Button default height.
	 */
	private static final double BUTTON_HEIGHT_SCALE = 0.08;

	/**
	 * 
	 * Sea panel height.
	 */
	private static final double SEA_HEIGHT_SCALE = 0.08;

	/**
	 * 
	 * Catwalk width.
	 */
	private static final double CATWALK_WIDTH_SCALE = 0.025;

	/**
	 * 
	 * Catwalk height.
	 */
	private static final double CATWALK_HEIGHT_SCALE = 0.80;

	/**
	 * 
	 * FlowLayout insets number.
	 */
	private static final int FLOW_INSETS = 4;

	/**
	 * 
	 * Double-click.
	 */
	private static final int DOUBLE_CLICK = 2;

	private static final Color DESERT = new Color(220, 197, 159);
	/**
	 * Same order as getBeachStands, so a button's list index is the stand position exchanged with
	 * the controller.
	 */
	private final List<BeachButtonImpl> bedsBtns;
	/**
	 * Lets only one stand button be selected at a time.
	 */
	private final ButtonGroup bedsGroup;
	private final JScrollPane scrollPane;
	private final BeachController observer;
	/**
	 * One vertical panel per strip of sand between catwalks.
	 */
	private final List<JPanel> sectors;
	private final JRadioButton multiDateRdb;
	private final JRadioButton todayRdb;
	private final ButtonGroup radioGroup;
	/**
	 * X is the start-date picker, Y the end-date picker.
	 */
	private final Pair<JDateChooser, JDateChooser> chooser;
	private final JButton btnCompute;
	private final JButton btnBook;
	private final JButton btnGetCalendar;

	public BeachViewImpl(final BeachControllerImpl observer, final int nRows, final int nCatwalk) {
		/*
		 * Interface
		 */
		super();
		this.setLayout(new BorderLayout());
		this.observer = observer;
		bedsBtns = this.observer.getBeachStands().stream()
				.map(BeachButtonImpl::new)
				.collect(Collectors.toList());
		btnGetCalendar = new JButton("Visualizza calendario");
		final ActionListener acOmbr = e -> {
			// indexOf finds the clicked button's position, which is the stand index expected by
			// hitOmbrellone.
			int position = bedsBtns.indexOf(e.getSource());
			this.observer.hitOmbrellone(position);
			btnGetCalendar.setEnabled(true);
		};
		MouseListener mouseList = new MouseAdapter() {
			public void mouseClicked(final MouseEvent e) {
				// The first click of a double-click has already selected the stand through acOmbr,
				// so tryToBook acts on that stand.
				if (e.getClickCount() == BeachViewImpl.DOUBLE_CLICK) {
					BeachViewImpl.this.observer.tryToBook();
				}
			}
		};	
		bedsGroup = new ButtonGroup();
		bedsBtns.forEach(button -> {
			button.addActionListener(acOmbr);
			button.addMouseListener(mouseList);
			bedsGroup.add(button);
		});
		JPanel panelOmbr = new JPanel();
		panelOmbr.setLayout(new BoxLayout(panelOmbr, BoxLayout.X_AXIS));
		panelOmbr.setBackground(DESERT);

		int nSectors = nCatwalk + 1;
		// Buttons per sector row. Example: nRows=10 and nCatwalk=2 give 3 sectors and 10/3 + 10%3
		// = 4, so each chunk of 10 splits into pieces of 4, 4 and 2.
		int nRowsPerPanel = nRows / nSectors + nRows % nSectors;
		sectors = IntStream.range(0, nSectors).boxed().map(index-> new JPanel()).collect(Collectors.toList());
		sectors.stream().forEach(panel-> {
			panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
			panel.setBackground(DESERT);
		});
		// Splits the stands into consecutive chunks of nRows. Piece i of each chunk becomes one
		// FlowLayout row in sector i. nRows must be positive, because Lists.partition rejects size
		// 0.
		List<List<BeachButtonImpl>> partitioned = Lists.partition(bedsBtns, nRows);
		partitioned.forEach(lb -> {
			List<List<BeachButtonImpl>> row = Lists.partition(lb, nRowsPerPanel);
			for (int i = 0; i<row.size(); i++) {
				JPanel flowP = new JPanel(new FlowLayout());
				flowP.setBackground(DESERT);
				row.get(i).forEach(bt-> {
					bt.setPreferredSize(new Dimension((int) (SCREEN_SIZES.getWidth() * BUTTON_WIDTH_SCALE),
							(int) (SCREEN_SIZES.getHeight() * BUTTON_HEIGHT_SCALE)));
					flowP.add(bt);
				});
				sectors.get(i).add(flowP);
			}
		});
		// Interleaves sectors with catwalk images, so n sectors get n-1 catwalks. The last sector
		// is added after the loop.
		for (int i = 0; i < nSectors - 1; i++) {
			panelOmbr.add(sectors.get(i));
			int btPerRow = bedsBtns.size() / nRows;
			// Example: screen height 1080 gives a button height of (int)(1080*0.08)=86. With 20
			// stands and nRows=10, btPerRow=2, so the height is 86*(2+4)*0.80, which truncates to
			// 412. Reading get(0) requires at least one stand whenever there is a catwalk.
			int catwalkHeight = (int) ( (bedsBtns.get(0).getPreferredSize().getHeight() * (btPerRow + (FLOW_INSETS)) * CATWALK_HEIGHT_SCALE));
			JLabel catwalk = new JLabel(resizeImage(ImagesConfiguration.getConfig().getCatwalkIcon().get(), (int) (SCREEN_SIZES.getWidth() * CATWALK_WIDTH_SCALE), catwalkHeight));
			catwalk.setBackground(DESERT);
			catwalk.setOpaque(true);
			panelOmbr.add(catwalk);
		}
		panelOmbr.add(sectors.get(sectors.size() - 1));
		this.scrollPane = new JScrollPane(panelOmbr);

		final JPanel canvas = new JPanel();				
		canvas.setLayout(new BoxLayout(canvas, BoxLayout.Y_AXIS));
		// interface
		final JPanel seaPanel = new JPanel();
		seaPanel.setBackground(Color.CYAN);
		// Only the height is set, to 8% of the screen; the width is left to the vertical
		// BoxLayout.
		seaPanel.setPreferredSize(new Dimension(0, (int) (SCREEN_SIZES.getHeight() * SEA_HEIGHT_SCALE))); 
		canvas.add(seaPanel);
		canvas.add(scrollPane);
		this.add(canvas, BorderLayout.CENTER);

		final JPanel bookingPane = new JPanel();
		bookingPane.setLayout(new BorderLayout());
		final JPanel rdbPane = new JPanel(new FlowLayout());
		// interface
		todayRdb = new JRadioButton("Oggi");		
		multiDateRdb = new JRadioButton("Da - a");
		radioGroup = new ButtonGroup();
		radioGroup.add(todayRdb);
		radioGroup.add(multiDateRdb);
		chooser = new Pair<JDateChooser, JDateChooser>(new JDateChooser(), new JDateChooser());
		// Setting both dates fires the date listeners below, so choosing "Oggi" also sends today's
		// range to the controller.
		todayRdb.addActionListener(e -> {
			chooser.getX().setDate(new Date());
			chooser.getY().setDate(new Date());
		});
		rdbPane.add(todayRdb);
		rdbPane.add(multiDateRdb);

		bookingPane.setBorder(new TitledBorder("Visualizza stato spiaggia"));
		final JPanel calendarPane = new JPanel(new GridLayout(0, 1));
		calendarPane.add(rdbPane);
		((JTextField) chooser.getX().getDateEditor().getUiComponent()).setEditable(false);
		((JTextField) chooser.getY().getDateEditor().getUiComponent()).setEditable(false);
		// A new start date resets the end date to match and becomes its earliest selectable day,
		// so the end can never precede the start.
		chooser.getX().addPropertyChangeListener(e -> {
			final JDateChooser source = (JDateChooser) e.getSource();
			final Date current = source.getDate();
			// The chooser reports many properties; only "date" changes are forwarded.
			if (e.getPropertyName().equals("date")) {
				chooser.getY().setDate(current);
				chooser.getY().setMinSelectableDate(current);
				this.observer.selectDates(current, current);
			}
		});
		chooser.getY().addPropertyChangeListener(e -> {
			if (e.getPropertyName().equals("date")) {
				// Sends the current start date with the newly chosen end date.
				this.observer.selectDates(chooser.getX().getDate(), ((JDateChooser) e.getSource()).getDate());
			}
		});

		calendarPane.add(new JLabel("Data inizio: "));
		calendarPane.add(chooser.getX());
		calendarPane.add(new JLabel("Data fine: "));
		calendarPane.add(chooser.getY());

		btnCompute = new JButton("Visualizza");
		btnCompute.addActionListener(e -> this.observer.computeBeach());

		calendarPane.add(new JPanel());
		calendarPane.add(btnCompute);
		calendarPane.add(new JPanel());

		final JPanel statusPane = new JPanel(new BorderLayout());
		statusPane.setBorder(new TitledBorder("Stato ombrellone"));
		final JPanel book = new JPanel();
		btnBook = new JButton("Prenota selezionato  ");
		btnBook.addActionListener(e -> this.observer.tryToBook());
		book.add(btnBook);
		final JPanel cal = new JPanel();
		// Enabled only after a stand has been clicked (acOmbr), so ombrellonePlan always has a
		// selected stand.
		btnGetCalendar.addActionListener(e -> {
			this.observer.ombrellonePlan();
		});
		cal.add(btnGetCalendar);
		statusPane.add(book, BorderLayout.NORTH);
		statusPane.add(cal, BorderLayout.CENTER);

		bookingPane.add(calendarPane, BorderLayout.NORTH);
		bookingPane.add(statusPane, BorderLayout.CENTER);
		this.add(bookingPane, BorderLayout.EAST);		
	}
	// resize icon
	private static ImageIcon resizeImage(Image icon, int width, int height) {
		// Width and height must be positive, or BufferedImage throws IllegalArgumentException.
		final BufferedImage resizedImg = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		final Graphics2D g2 = resizedImg.createGraphics();
		// conserva valori colori
		g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g2.drawImage(icon, 0, 0, width, height, null);
		// Releases the graphics context once the scaled image has been drawn.
		g2.dispose();
		return new ImageIcon(resizedImg);
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void repaintPosition(int pos, boolean state) {
		// pos uses the same indexing as bedsBtns; true paints the button green (free).
		this.bedsBtns.get(pos).setStatus(state);
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void setPrenotaEnabled(boolean enable) {
		this.btnBook.setEnabled(enable);
	}
	
	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void init() {
		// Order matters: when setting the start date changes it, the start listener fills the end
		// date and calls selectDates before computeBeach runs.
		this.radioGroup.setSelected(this.todayRdb.getModel(), true);
		this.chooser.getX().setDate(new Date());
		this.btnBook.setEnabled(false);
		this.btnGetCalendar.setEnabled(false);
		this.observer.computeBeach();
	}

}
