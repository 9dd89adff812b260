/*
 * Drives the Inputs window through Gui as a user would, checking the rows of its variables table
 * and the code that Create Code writes. Each test opens a new window in start. The helpers pick
 * Choice lists, buttons and toggles by their index among components of the same type and text, so
 * the category constants serve as those indices. Rows hold a type, a name and a default value.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.WindowEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class InputsTest {

	/**
	 * Also used by AdvisorBuilderTest to find the window that its Inputs button opens.
	 */
	static final String TITLE = "Advisor Builder alpha v0.01";
	// Choice lists and their Add, Add all and "?" buttons, in the order the window adds them.
	static final int DATA_TYPES = 0, TIME_OF_PLAY = 1, MONEY_MANAGEMENT = 2, TP_AND_SL = 3;

	Container pane;
	JTable table;

	@Before
	public void start() throws Exception {
		Inputs.main(new String[0]);
		// Waits for a focus owner for up to 50 times 100 ms, five seconds.
		JFrame frame = Gui.frame(TITLE);
		// An edit started before the new window takes the focus would end when it does.
		for (int i = 0; i < 50 && frame.getFocusOwner() == null; i++)
			Thread.sleep(100);
		pane = frame.getContentPane();
		// A test that calls start again gets pane and table of the new window.
		table = (JTable) Gui.find(pane, JScrollPane.class, null, 0).getViewport().getView();
	}

	@After
	public void dispose() throws Exception {
		Gui.disposeAll();
	}

	/**
	 * Choice lists and Add buttons are added in the same order, so one index finds both.
	 */
	void add(int category, int entry) throws Exception {
		Gui.find(pane, Choice.class, null, category).select(entry);
		Gui.click(Gui.find(pane, JButton.class, "Add", category));
	}

	/**
	 * The first Add all button belongs to Time of Play, so the button index is one below the
	 * category.
	 */
	void addAll(int category) throws Exception {
		Gui.click(Gui.find(pane, JButton.class, "Add all", category - 1));
	}

	/**
	 * The name is set on the event dispatch thread before the Data Types entry is added; type 3
	 * adds a double and 0 a bool.
	 */
	void addVariable(int type, final String name) throws Exception {
		final JTextField field = Gui.find(pane, JTextField.class, null, 0);
		Gui.onEdt(() -> {
			field.setText(name);
			return null;
		});
		add(DATA_TYPES, type);
	}

	String[] row(int i) {
		TableModel model = table.getModel();
		return new String[] { (String) model.getValueAt(i, 0), (String) model.getValueAt(i, 1), (String) model.getValueAt(i, 2) };
	}

	String[] column(int column) {
		String[] values = new String[table.getRowCount()];
		for (int i = 0; i < values.length; i++)
			values[i] = (String) table.getModel().getValueAt(i, column);
		return values;
	}

	void select(final int first, final int last) throws Exception {
		Gui.onEdt(() -> {
			table.setRowSelectionInterval(first, last);
			return null;
		});
	}

	/**
	 * Reads Test.mq4 from the working directory once the click, run through invokeAndWait, has
	 * returned.
	 */
	String createCode() throws Exception {
		Gui.click(Gui.find(pane, JButton.class, "Create Code", 0));
		return new String(Files.readAllBytes(Paths.get("Test.mq4")), StandardCharsets.UTF_8);
	}

	/**
	 * All spaces are removed from names, so " my Var " becomes myVar, and a double starts at 0.0;
	 * a name of only spaces adds no row and shows the error label.
	 */
	@Test
	public void addsVariableOfDataTypeAndRejectsEmptyName() throws Exception {
		JLabel error = Gui.find(pane, JLabel.class, "Error1", 0);
		addVariable(3, " my Var ");
		assertArrayEquals(new String[] { "double", "myVar", "0.0" }, row(0));
		assertFalse(error.isVisible());

		addVariable(0, "   ");
		assertEquals(1, table.getRowCount());
		assertTrue(error.isVisible());
		assertEquals("Error: Empty variable name.", error.getText());
	}

	/**
	 * Time of Play entry 1 adds two rows, Money Management entry 2 one row and Take Profit & Stop
	 * Loss entry 1 three rows, six in all.
	 */
	@Test
	public void addAndAddAllGiveOneRowForEachSubVariable() throws Exception {
		add(TIME_OF_PLAY, 1);
		assertArrayEquals(new String[] { "int", "hourStart", "0" }, row(0));
		assertArrayEquals(new String[] { "int", "hourLength", "24" }, row(1));
		add(MONEY_MANAGEMENT, 2);
		assertArrayEquals(new String[] { "double", "ratioLot", "1" }, row(2));
		add(TP_AND_SL, 1);
		assertEquals(6, table.getRowCount());
		assertArrayEquals(new String[] { "int", "stopLossATRShift", "0" }, row(5));

		// A new window gives an empty table, so Add all yields 16, 3 and 8 names in category
		// order.
		Gui.disposeAll();
		start();
		addAll(TIME_OF_PLAY);
		addAll(MONEY_MANAGEMENT);
		addAll(TP_AND_SL);
		assertArrayEquals(new String[] { "minutes", "hourStart", "hourLength", "hoursString",
				"hoursMonday", "hoursTuesday", "hoursWednesday", "hoursThursday", "hoursFriday",
				"monday", "tuesday", "wednesday", "thursday", "friday", "dayOfMonth", "months",
				"minLot", "fixedLot", "ratioLot",
				"stopLoss", "takeProfit", "stopLossInATR", "stopLossATRCandles", "stopLossATRShift",
				"takeProfitInATR", "takeProfitATRCandles", "takeProfitATRShift" }, column(1));
	}

	/**
	 * The description window is reused: closing it unselects its toggle, then the same text area
	 * shows the other entry, and a second click hides it.
	 */
	@Test
	public void descriptionToggleShowsSelectedEntryAndUnselectsOnClose() throws Exception {
		// Time of Play's toggle reacts to its item state, Take Profit & Stop Loss's to clicks.
		Gui.find(pane, Choice.class, null, TIME_OF_PLAY).select(6);
		JToggleButton timeOfPlay = Gui.find(pane, JToggleButton.class, "?", TIME_OF_PLAY);
		Gui.click(timeOfPlay);
		JFrame shown = Gui.frame("Input type description");
		JTextArea text = (JTextArea) shown.getContentPane().getComponent(0);
		assertTrue(text.getText().startsWith("String variable \"01 02 03 04 05 06 07 08 09 10 11 12\""));

		Gui.onEdt(() -> {
			shown.dispatchEvent(new WindowEvent(shown, WindowEvent.WINDOW_CLOSING));
			return null;
		});
		assertFalse(timeOfPlay.isSelected());
		assertFalse(shown.isShowing());

		Gui.find(pane, Choice.class, null, TP_AND_SL).select(1);
		JToggleButton takeProfit = Gui.find(pane, JToggleButton.class, "?", TP_AND_SL);
		Gui.click(takeProfit);
		assertEquals("Calculate stop loss with ATR indicator.", text.getText());
		assertTrue(shown.isShowing());
		Gui.click(takeProfit);
		assertFalse(shown.isShowing());
	}

	/**
	 * Picking an item ends the edit at once; the value 0 is kept.
	 */
	@Test
	public void typeColumnEditsThroughComboBoxOfTheFiveTypes() throws Exception {
		addVariable(1, "count");
		final JComboBox<?> combo = Gui.onEdt(() -> {
			table.editCellAt(0, 0);
			return (JComboBox<?>) table.getEditorComponent();
		});
		assertEquals(5, combo.getItemCount());
		String[] items = new String[5];
		for (int i = 0; i < 5; i++)
			items[i] = (String) combo.getItemAt(i);
		assertArrayEquals(new String[] { "bool", "int", "long", "double", "string" }, items);
		Gui.onEdt(() -> {
			combo.setSelectedItem("string");
			return null;
		});
		assertFalse(table.isEditing());
		assertArrayEquals(new String[] { "string", "count", "0" }, row(0));
	}

	/**
	 * Trace of a b c d e: moving b c down gives a d b c e, and twice more gives a d e b c, the
	 * last click doing nothing at the bottom. Moving a d up changes nothing at the top, and moving
	 * e b up gives a e b d c.
	 */
	@Test
	public void deletesSelectedRowsAndMovesSelectedBlock() throws Exception {
		for (String name : new String[] { "a", "b", "c", "d", "e" })
			addVariable(1, name);
		final JButton up = Gui.find(pane, JButton.class, "Move up", 0);
		final JButton down = Gui.find(pane, JButton.class, "Move down", 0);
		select(1, 2);
		Gui.click(down);
		assertArrayEquals(new String[] { "a", "d", "b", "c", "e" }, column(1));
		Gui.click(down);
		Gui.click(down);
		assertArrayEquals(new String[] { "a", "d", "e", "b", "c" }, column(1));
		select(0, 1);
		Gui.click(up);
		Gui.click(up);
		assertArrayEquals(new String[] { "a", "d", "e", "b", "c" }, column(1));
		select(2, 3);
		Gui.click(up);
		assertArrayEquals(new String[] { "a", "e", "b", "d", "c" }, column(1));

		// Rows 0, 2 and 3 are selected and deleted in one task, so a, b and d go from a e b d c,
		// leaving e c.
		Gui.onEdt(() -> {
			table.setRowSelectionInterval(0, 0);
			table.addRowSelectionInterval(2, 3);
			Gui.find(pane, JButton.class, "Delete Input", 0).doClick();
			return null;
		});
		assertArrayEquals(new String[] { "e", "c" }, column(1));
	}

	/**
	 * With only a bool and fixed stop loss and take profit, there are no int externs, no ATR or
	 * lot branches, and the time check returns true at once.
	 */
	@Test
	public void createCodeWritesExternsAndBlocksOfAddedInputs() throws Exception {
		addVariable(0, "useTrend");
		add(TP_AND_SL, 0);
		String code = createCode();
		assertTrue(code.contains("extern bool useTrend = false;\nextern double stopLoss = 20;\nextern double takeProfit = 10;\n"));
		assertFalse(code.contains("extern int"));
		assertTrue(code.contains("\tstopLossPrice = Ask - stopLoss * Point * 10;"));
		assertTrue(code.contains("\ttakeProfitPrice = Bid - takeProfit * Point * 10;"));
		assertFalse(code.contains("iATR"));
		assertFalse(code.contains("if (minLot)"));
		assertTrue(code.contains("bool tradeTimeIsValid() {\n\tdatetime curTime = TimeCurrent();\n\treturn true;\n}"));

		add(TP_AND_SL, 1);
		addAll(MONEY_MANAGEMENT);
		add(TIME_OF_PLAY, 1);
		add(TIME_OF_PLAY, 3);
		code = createCode();
		// Counts externs that start a line: 3 from before, 3 from ATR stop loss, 3 from Money
		// Management, then 2 and 5 from Time of Play.
		assertEquals(3 + 3 + 3 + 2 + 5, code.split("\nextern ").length - 1);
		assertTrue(code.contains("\tdouble atrValueStopLoss = iATR(Symbol(), 0, stopLossATRCandles, stopLossATRShift);\n"
				+ "\tif (stopLossInATR) {if (stopLoss != 0) stopLossPrice = Bid + atrValueStopLoss * stopLoss;}"));
		assertFalse(code.contains("atrValueTakeProfit"));
		assertTrue(code.contains("\tif (minLot) lot = minLotSize;\n\telse if (fixedLot > 0) lot = fixedLot;\n"
				+ "\telse if (ratioLot > 0) lot = ratioLot / 100 * AccountFreeMargin() / 1000;\n"));
		assertTrue(code.contains("\tint dayOfWeek = TimeDayOfWeek(curTime);\n\tint curHour = TimeHour(curTime);\n"));
		assertTrue(code.contains("\tif (dayOfWeek == 5 && StringFind(hoursFriday, curHourString) == -1) return false;\n"
				+ "\t// check Hours Start, Length\n"));
		assertFalse(code.contains("check minute"));
		assertFalse(code.contains("check day of week\n"));
	}

	/**
	 * Time of Play entry 6 is added last at row 5; once it is deleted, the code mentions neither
	 * months nor iATR.
	 */
	@Test
	public void createCodeUsesOnlyDeclaredVariables() throws Exception {
		addVariable(4, "note");
		add(MONEY_MANAGEMENT, 1);
		add(TP_AND_SL, 2);
		add(TIME_OF_PLAY, 6);
		select(5, 5);
		Gui.click(Gui.find(pane, JButton.class, "Delete Input", 0));
		String code = createCode();
		assertTrue(code.contains("extern string note = \"\";\n"));
		// Without minLot the fixed lot test opens with if; adding ratioLot later gives an else if
		// branch.
		assertTrue(code.contains("MODE_MAXLOT);\n\tif (fixedLot > 0) lot = fixedLot;\n"));
		assertFalse(code.contains("iATR"));
		assertFalse(code.contains("months"));

		add(MONEY_MANAGEMENT, 2);
		assertTrue(createCode().contains("\telse if (ratioLot > 0)"));
	}

	/**
	 * Clicks the left button at the centre of area, given relative to component.
	 */
	void mouseClick(Robot robot, Component component, Rectangle area) throws Exception {
		Point origin = component.getLocationOnScreen();
		robot.mouseMove(origin.x + area.x + area.width / 2, origin.y + area.y + area.height / 2);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
	}

	/**
	 * Real mouse clicks edit the value cell and press Create Code as a user would; 0.05 must reach
	 * both the file and the model.
	 */
	@Test
	public void createCodeEndsAnEditInProgress() throws Exception {
		add(MONEY_MANAGEMENT, 2);
		Path file = Paths.get("Test.mq4");
		// With the file deleted first, the wait loop below sees only the new write.
		Files.deleteIfExists(file);
		Robot robot = new Robot();
		robot.setAutoDelay(50);
		robot.setAutoWaitForIdle(true);
		mouseClick(robot, table, table.getCellRect(0, 2, true));
		final JTextField editor = Gui.onEdt(() -> (JTextField) table.getEditorComponent());
		Gui.onEdt(() -> {
			editor.setText("0.05");
			return null;
		});
		JButton createCode = Gui.find(pane, JButton.class, "Create Code", 0);
		mouseClick(robot, createCode, new Rectangle(createCode.getSize()));
		for (int i = 0; i < 50 && !Files.exists(file); i++)
			Thread.sleep(100);
		String code = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
		assertTrue(code.contains("extern double ratioLot = 0.05;"));
		assertEquals("0.05", row(0)[2]);
	}
}
