/*
 * Builds a Swing window in which the user assembles a table of extern input variables for an MQL4
 * expert advisor, then writes an .mq4 source file from that table. main fills the static catalogue
 * arrays on the event thread and only then constructs Inputs. It must go in that order because
 * initialize reads those arrays to fill the four Choice lists, and the listeners index them by the
 * selected Choice position. The Add buttons append rows to the shared table model and set
 * inputsEmbeddedBlock flags, and Delete Input clears flags. Create Code writes one extern line per
 * table row, followed by MQL4 functions whose bodies depend on those flags. All four "?" toggle
 * buttons share one description frame, and pressedToggleButton records which one to unselect when
 * that frame is closed.
 */
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import javax.swing.AbstractCellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

/**
 * Keeps the window's components as instance fields and the input catalogue as static fields, so
 * the catalogue filled in main is visible to every listener created by initialize.
 */
public class Inputs {

	/**
	 * Main window; built in initialize and made visible by main after construction.
	 */
	private JFrame frmInputs;
	/**
	 * Single description frame shared by all four categories. The Choice listeners refresh its
	 * text even while it is hidden, and the toggle buttons show, move and hide it.
	 */
	private JFrame frameInputDesc;
	/**
	 * Read-only, line-wrapping text area that is the description frame's only content.
	 */
	private JTextArea textFieldInputDesc;
	
	/**
	 * Each array has five category rows and twenty slots, and main fills rows 0 to 3. Slot i of a
	 * category is also the item index of that category's Choice, since the Choices are filled in
	 * slot order.
	 */
	static String[][] inputs; // names of inputs {0=MQL4 Data Types; 1=Time of Play; 2=Money Management; 3=Take Profit & Stop Loss}
	static String[][] inputsDesc; // description of inputs - {0=MQL4 Data Types; 1=Time of Play; 2=Money Management; 3=Take Profit & Stop Loss}	
	/**
	 * The third index is the sub-variable within one catalogue entry, at most 10, and the Add
	 * loops read it until the first slot whose inputsType is null. For MQL4 Data Types only
	 * [0][i][0] is set; the type and name come from the Choice and the text field instead.
	 */
	static String[][][] inputsDefault; // default values for each input - {0=MQL4 Data Types; 1=Time of Play; 2=MM; 3=TP&SL}
	static String[][][] inputsComment; // comment for each input - {0=MQL4 Data Types; 1=Time of Play; 2=MM; 3=TP&SL}
	static String[][][] inputsType; // type for each input - {0=MQL4 Data Types; 1=Time of Play; 2=MM; 3=TP&SL}
	/**
	 * These names are written literally into the generated code, for example hourStart inside
	 * tradeTimeIsValid. Delete Input also matches table names against them.
	 */
	static String[][][] inputsVarName; // var name for each input - {0=MQL4 Data Types; 1=Time of Play; 2=MM; 3=TP&SL}
	/**
	 * Indexed [category][position in that category], so it follows the insertion order in main.
	 * The Add buttons set it to true, and Delete Input sets it back to false when a row of that
	 * input is deleted. Create Code reads fixed positions such
	 * as [3][1] and [1][6], so reordering the catalogue entries changes which code is generated.
	 */
	static boolean[][] inputsEmbeddedBlock; // is input part of embedded block - {0=MQL4 Data Types; 1=Time of Play; 2=MM; 3=TP&SL}
	
	/**
	 * Set whenever a toggle button opens the description frame, and the frame's windowClosing
	 * handler unselects this button. It is set before the frame can be closed, because only the
	 * toggles call setVisible(true) on it.
	 */
	public JToggleButton pressedToggleButton; //holds last pressed toggle button
	/**
	 * Variable name typed for an MQL4 data type row; its whitespace is removed before use.
	 */
	private JTextField textFieldInput1;
	/**
	 * Number of filled slots per category, set in main from the entry counter. It bounds the
	 * Choice filling, the Add all loops and the Delete Input search, and holds 5, 7, 3 and 3 for
	 * categories 0 to 3.
	 */
	static int[] inputsArraySize; // size of array for each input {0=MQL4 Data Types; 1=Time of Play; 2=MM; 3=TP&SL}
	/**
	 * Columns are Type, Name and Default Value, in the order Create Code reads them with
	 * getValueAt.
	 */
	private JTable table;
	private Class editingClass;



	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Filling the arrays and building the window both happen on the event dispatch thread. The
		// arrays are filled first because the constructor reads them.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					
					// initialize global arrays
					inputs = new String[5][20];
					inputsDesc = new String[5][20];					
					// Ten sub-variable slots per entry, matching the j < 10 bound in the Add loops
					// and in Delete Input.
					inputsDefault = new String[5][20][10];
					inputsComment = new String[5][20][10];
					inputsType = new String[5][20][10];
					inputsVarName = new String[5][20][10];
					// main never writes entry 4, so it stays 0 and loops over all categories see
					// an empty category 4.
					inputsArraySize = new int[5];
					// All flags start false, so Create Code emits no optional block until an Add
					// button sets one.
					inputsEmbeddedBlock = new boolean[5][20];
					// i is the slot in the current category and j the first sub-variable. Each
					// entry writes j, j+1 and so on, then moves on with i++ and j = 0.
					int i=0, j=0; //initialize counters for MQL4 Data Types
					// insert MQL4 data types into arrays
					inputs[0][i] = "bool"; inputsDesc[0][i] = "The bool type is intended to store the logical values of true or false, numeric representation of them is 1 or 0, respectively.";
					// Data type entries carry only a default, which btnAdd1 puts in the Default
					// Value column.
					inputsDefault[0][i][j] = "false";
					i++; j = 0;
					inputs[0][i] = "int"; inputsDesc[0][i] = "The size of the int type is 4 bytes (32 bits). The minimal value is -2 147 483 648, the maximal one is 2 147 483 647.";
					inputsDefault[0][i][j] = "0";
					i++; j = 0;
					inputs[0][i] = "long"; inputsDesc[0][i] = "The size of the long type is 8 bytes (64 bits). The minimum value is -9 223 372 036 854 775 808, the maximum value is 9 223 372 036 854 775 807.";
					inputsDefault[0][i][j] = "0";
					i++; j = 0;
					inputs[0][i] = "double"; inputsDesc[0][i] = "Real types (or floating-point types) represent values with a fractional part. The size of the double type is 8 bytes (64 bits). The minimal positive value is 2.2250738585072014e-308, the maximal one is 1.7976931348623158e+308.";
					inputsDefault[0][i][j] = "0.0";
					i++; j = 0;
					inputs[0][i] = "string"; inputsDesc[0][i] = "The string type is used for storing text strings. A text string is a sequence of characters in the Unicode format with the final zero at the end of it. A string constant can be assigned to a string variable. A string constant is a sequence of Unicode characters enclosed in double quotes: \"This is a string constant\".\nIf you need to include a double quote (\") into a string, the backslash character (\\) must be put before it. Any special character constants can be written in a string, if the backslash character (\\) is typed before them.";
					// The default is two double-quote characters, so Create Code writes a line
					// such as extern string name = "";.
					inputsDefault[0][i][j] = "\"\"";
					i++; j = 0;
					// add size of data
					inputsArraySize[0] = i;
					// At this point inputsArraySize[0] is 5, one per data type above.
					i = 0; j = 0; // reset counters for Time of Play
					// insert data into arrays for Time of Play
					inputs[1][i] = "Minutes String"; inputsDesc[1][i] = "Minutes when advisor works. Variable in string format \"00 01 02 03 04 05 06 07 08 09 10 11 12 13 14 15 16 17 18 19 20 21 22 23 24 25 26 27 28 29 30 31 32 33 34 35 36 37 38 39 40 41 42 43 44 45 46 47 48 49 50 51 52 53 54 55 56 57 58 59\". You can remove and add any minute. Works on every day of week.";
					// String defaults keep their surrounding quotes because Create Code pastes the
					// default unchanged after the equals sign.
					inputsDefault[1][i][j] = "\"00 01 02 03 04 05 06 07 08 09 10 11 12 13 14 15 16 17 18 19 20 21 22 23 24 25 26 27 28 29 30 31 32 33 34 35 36 37 38 39 40 41 42 43 44 45 46 47 48 49 50 51 52 53 54 55 56 57 58 59\"";
					inputsComment[1][i][j] = "Minutes";
					inputsType[1][i][j] = "string";
					inputsVarName[1][i][j] = "minutes";				
					i++; j = 0;
					// Two variables, at j and j+1. With the defaults 0 and 24 the generated check
					// computes hourStop = MathMod(0 + 24 - 1, 24) = 23, so every hour from 0 to 23
					// passes.
					inputs[1][i] = "Hour Start, Length"; inputsDesc[1][i] = "Hour Start - hour when advisor starts working at the day. Hour Length - length in hours, how long advisor works during the day since Hour Start.";
					inputsDefault[1][i][j] = "0";
					inputsDefault[1][i][j+1] = "24";
					inputsComment[1][i][j] = "Hour Start";
					inputsComment[1][i][j+1] = "Hour Length";
					inputsType[1][i][j] = "int";
					inputsType[1][i][j+1] = "int";
					inputsVarName[1][i][j] = "hourStart";
					inputsVarName[1][i][j+1] = "hourLength";				
					i++; j = 0;
					inputs[1][i] = "Hours String"; inputsDesc[1][i] = "Hours when advisor works. Variable in string format \"00 01 02 03 04 05 06 07 08 09 10 11 12 13 14 15 16 17 18 19 20 21 22 23\". You can remove and add any hour. Works on every day of week.";
					inputsDefault[1][i][j] = "\"00 01 02 03 04 05 06 07 08 09 10 11 12 13 14 15 16 17 18 19 20 21 22 23\"";
					inputsComment[1][i][j] = "Hours String";
					inputsType[1][i][j] = "string";
					inputsVarName[1][i][j] = "hoursString";				
					i++; j = 0;
					// Slot 3 of Time of Play, tested as inputsEmbeddedBlock[1][3] in Create Code;
					// its Add puts five string rows into the table.
					inputs[1][i] = "Hours Day of Week"; inputsDesc[1][i] = "Hours when advisor works. Variable in string format \"00 01 02 03 04 05 06 07 08 09 10 11 12 13 14 15 16 17 18 19 20 21 22 23\". You can remove and add any hour. 5 variables for each day of week: Monday, Tuesday, Wednesday, Thursday, Friday.";
					inputsDefault[1][i][j] = "\"00 01 02 03 04 05 06 07 08 09 10 11 12 13 14 15 16 17 18 19 20 21 22 23\"";
					inputsDefault[1][i][j+1] = "\"00 01 02 03 04 05 06 07 08 09 10 11 12 13 14 15 16 17 18 19 20 21 22 23\"";
					inputsDefault[1][i][j+2] = "\"00 01 02 03 04 05 06 07 08 09 10 11 12 13 14 15 16 17 18 19 20 21 22 23\"";
					inputsDefault[1][i][j+3] = "\"00 01 02 03 04 05 06 07 08 09 10 11 12 13 14 15 16 17 18 19 20 21 22 23\"";
					inputsDefault[1][i][j+4] = "\"00 01 02 03 04 05 06 07 08 09 10 11 12 13 14 15 16 17 18 19 20 21 22 23\"";
					inputsComment[1][i][j] = "Hours Monday";
					inputsComment[1][i][j+1] = "Hours Tuesday";
					inputsComment[1][i][j+2] = "Hours Wednesday";
					inputsComment[1][i][j+3] = "Hours Thursday";
					inputsComment[1][i][j+4] = "Hours Friday";
					inputsType[1][i][j] = "string";
					inputsType[1][i][j+1] = "string";
					inputsType[1][i][j+2] = "string";
					inputsType[1][i][j+3] = "string";
					inputsType[1][i][j+4] = "string";
					inputsVarName[1][i][j] = "hoursMonday";
					inputsVarName[1][i][j+1] = "hoursTuesday";
					inputsVarName[1][i][j+2] = "hoursWednesday";
					inputsVarName[1][i][j+3] = "hoursThursday";
					inputsVarName[1][i][j+4] = "hoursFriday";									
					i++; j = 0;
					// Slot 4. The five bool variables cover Monday to Friday only, so the
					// generated day-of-week check fails when TimeDayOfWeek gives 0 or 6.
					inputs[1][i] = "Day of Week"; inputsDesc[1][i] = "5 variables of boolean type which defines work of advisor in day of week: Monday, Tuesday, Wednesday, Thursday, Friday.";
					inputsDefault[1][i][j] = "true";
					inputsDefault[1][i][j+1] = "true";
					inputsDefault[1][i][j+2] = "true";
					inputsDefault[1][i][j+3] = "true";
					inputsDefault[1][i][j+4] = "true";
					inputsComment[1][i][j] = "Monday";
					inputsComment[1][i][j+1] = "Tuesday";
					inputsComment[1][i][j+2] = "Wednesday";
					inputsComment[1][i][j+3] = "Thursday";
					inputsComment[1][i][j+4] = "Friday";
					inputsType[1][i][j] = "bool";
					inputsType[1][i][j+1] = "bool";
					inputsType[1][i][j+2] = "bool";
					inputsType[1][i][j+3] = "bool";
					inputsType[1][i][j+4] = "bool";
					inputsVarName[1][i][j] = "monday";
					inputsVarName[1][i][j+1] = "tuesday";
					inputsVarName[1][i][j+2] = "wednesday";
					inputsVarName[1][i][j+3] = "thursday";
					inputsVarName[1][i][j+4] = "friday";									
					i++; j = 0;
					// Slot 5, tested as inputsEmbeddedBlock[1][5] in Create Code.
					inputs[1][i] = "Day of Month"; inputsDesc[1][i] = "String variable \"01 02 03 04 05 06 07 08 09 10 11 12 13 14 15 16 17 18 19 20 21 22 23 24 25 26 27 28 29 30 31\" which defines work of advisor in day of month.";
					inputsDefault[1][i][j] = "\"01 02 03 04 05 06 07 08 09 10 11 12 13 14 15 16 17 18 19 20 21 22 23 24 25 26 27 28 29 30 31\"";
					inputsComment[1][i][j] = "Day of Month";
					inputsType[1][i][j] = "string";
					inputsVarName[1][i][j] = "dayOfMonth";
					i++; j = 0;
					// Slot 6, tested as inputsEmbeddedBlock[1][6]; as the last entry it leaves i
					// at 7 below.
					inputs[1][i] = "Months"; inputsDesc[1][i] = "String variable \"01 02 03 04 05 06 07 08 09 10 11 12\" which defines work of advisor in specific month.";
					inputsDefault[1][i][j] = "\"01 02 03 04 05 06 07 08 09 10 11 12\"";
					inputsComment[1][i][j] = "Months";
					inputsType[1][i][j] = "string";
					inputsVarName[1][i][j] = "months";
					i++; j = 0;
					// add size of data
					inputsArraySize[1] = i;					
					// At this point inputsArraySize[1] holds 7.
					i = 0; j = 0; // reset counters for Money Management						
					// insert data into arrays for Money Management			
					inputs[2][i] = "Min Lot"; inputsDesc[2][i] = "Advisor always uses min lot.";
					// Min Lot is slot 0, so its branch comes first in the generated calculateLot
					// chain.
					inputsDefault[2][i][j] = "false";
					inputsComment[2][i][j] = "Min Lot";
					inputsType[2][i][j] = "bool";
					inputsVarName[2][i][j] = "minLot";
					i++; j = 0;
					inputs[2][i] = "Fixed Lot"; inputsDesc[2][i] = "Also called \u201cFixed Value\u201d money management, this is the simplest of all the available money management models. With the Fixed Lot model, you set the number of lots you would like to trade per position. No matter how much your account balance or equity curve oscillates, you will still trade a fixed number of lots per position.";
					inputsDefault[2][i][j] = "0.01";
					inputsComment[2][i][j] = "Fixed Lot";
					inputsType[2][i][j] = "double";
					inputsVarName[2][i][j] = "fixedLot";
					i++; j = 0;
					inputs[2][i] = "Ratio Lot(%)"; inputsDesc[2][i] = "Lot is calculated as percent of free margin.";
					// Ratio Lot is a percentage. With ratioLot 1 and a free margin of 10000, the
					// generated code gives 1 / 100 * 10000 / 1000 = 0.1 lot.
					inputsDefault[2][i][j] = "1";
					inputsComment[2][i][j] = "Ratio Lot(%)";
					inputsType[2][i][j] = "double";
					inputsVarName[2][i][j] = "ratioLot";
					i++; j = 0;
					// add size of data
					inputsArraySize[2] = i;
					// At this point inputsArraySize[2] holds 3.
					i = 0; j = 0; // reset counters for Take Profit & Stop Loss					
					// insert data into arrays for TP&SL			
					inputs[3][i] = "Fixed stop and take"; inputsDesc[3][i] = "Fixed stop loss and take profit in pips.";
					// Slot 0 declares stopLoss and takeProfit. The ATR entries in slots 1 and 2
					// declare only their switch, candle count and shift, and use these two as ATR
					// multipliers.
					inputsDefault[3][i][j] = "20";
					inputsComment[3][i][j] = "Stop Loss";
					inputsType[3][i][j] = "double";
					inputsVarName[3][i][j] = "stopLoss";
					inputsDefault[3][i][j+1] = "10";
					inputsComment[3][i][j+1] = "Take Profit";
					inputsType[3][i][j+1] = "double";
					inputsVarName[3][i][j+1] = "takeProfit";									
					i++; j = 0;
					inputs[3][i] = "Stop Loss in ATR"; inputsDesc[3][i] = "Calculate stop loss with ATR indicator.";
					// Slot 1, tested as inputsEmbeddedBlock[3][1].
					inputsDefault[3][i][j] = "false";
					inputsComment[3][i][j] = "Calculate stop loss in ATR";
					inputsType[3][i][j] = "bool";
					inputsVarName[3][i][j] = "stopLossInATR";
					inputsDefault[3][i][j+1] = "10";
					inputsComment[3][i][j+1] = "Stop Loss ATR candles";
					inputsType[3][i][j+1] = "int";
					inputsVarName[3][i][j+1] = "stopLossATRCandles";
					inputsDefault[3][i][j+2] = "0";
					inputsComment[3][i][j+2] = "Stop Loss ATR shift";
					inputsType[3][i][j+2] = "int";
					inputsVarName[3][i][j+2] = "stopLossATRShift";									
					i++; j = 0;
					inputs[3][i] = "Take Profit in ATR"; inputsDesc[3][i] = "Calculate take profit with ATR indicator.";
					// Slot 2, tested as inputsEmbeddedBlock[3][2].
					inputsDefault[3][i][j] = "false";
					inputsComment[3][i][j] = "Calculate take profit in ATR";
					inputsType[3][i][j] = "bool";
					inputsVarName[3][i][j] = "takeProfitInATR";
					inputsDefault[3][i][j+1] = "10";
					inputsComment[3][i][j+1] = "Take Profit ATR candles";
					inputsType[3][i][j+1] = "int";
					inputsVarName[3][i][j+1] = "takeProfitATRCandles";
					inputsDefault[3][i][j+2] = "0";
					inputsComment[3][i][j+2] = "Take Profit ATR shift";
					inputsType[3][i][j+2] = "int";
					inputsVarName[3][i][j+2] = "takeProfitATRShift";									
					i++; j = 0;					
					// add size of data
					inputsArraySize[3] = i;
					// inputsArraySize[3] is 3 here, so every count the constructor reads is
					// already set.
					Inputs window = new Inputs();
					window.frmInputs.setVisible(true);
				} 
				catch (Exception e) {
					// An exception thrown before setVisible leaves the window unshown, and the
					// exception is only printed.
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the application.
	 */
	public Inputs() {
		// All components and listeners are built by initialize, which needs the static catalogue
		// already filled.
		initialize();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		
		//initialize main window
		frmInputs = new JFrame();
		frmInputs.getContentPane().setFont(new Font("Tahoma", Font.PLAIN, 18));
		frmInputs.setTitle("Advisor Builder alpha v0.01");
		
		//start initialize info window with description of inputs types
		frameInputDesc = new JFrame("Input type description");
		//create text box for information
		textFieldInputDesc = new JTextArea();		
		textFieldInputDesc.setLineWrap(true);
		textFieldInputDesc.setEditable(false);
		textFieldInputDesc.setFont(new Font("Tahoma", Font.PLAIN, 20));
		textFieldInputDesc.setSize(600, 500);
		//create listener for info window
		frameInputDesc.addWindowListener(new WindowAdapter() {
	      // Closing the description frame unselects the toggle that opened it. For toggles 1 and 2
	      // this fires their ItemListener, which hides the frame. Toggles 3 and 4 listen for
	      // ActionEvents, which setSelected does not fire, so only their state changes.
	      public void windowClosing(WindowEvent e) {
	    	  pressedToggleButton.setSelected(false);
	      }});	    
		// Stays above the main window so the description remains visible while the user works
		// there.
		frameInputDesc.setAlwaysOnTop(true);
		frameInputDesc.getContentPane().add(textFieldInputDesc);
		frameInputDesc.setSize(700, 500);
		//end initialize info window
		
		frmInputs.setBounds(100, 100, 1181, 603);
		// Closing the main window ends the program, while the description frame keeps the default
		// hide-on-close behavior.
		frmInputs.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
	    final JLabel lblInputType1 = new JLabel("MQL 4 Data Types");
	    lblInputType1.setBounds(10, 13, 211, 36);
	    lblInputType1.setHorizontalAlignment(SwingConstants.LEFT);
	    lblInputType1.setFont(new Font("Tahoma", Font.BOLD, 18));
	    
	    final Choice choiceInputType1 = new Choice();
	    choiceInputType1.setBounds(10, 61, 150, 27);
	    // Updates the description for the selected data type even when the frame is hidden, and
	    // pack resizes the frame to the new text.
	    choiceInputType1.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent arg0) {			
				textFieldInputDesc.setText(inputsDesc[0][choiceInputType1.getSelectedIndex()]);
				frameInputDesc.pack();
			}
	    });
	    choiceInputType1.setFont(new Font("Dialog", Font.PLAIN, 18));
		// Items are added in slot order, so getSelectedIndex equals the catalogue slot used by the
		// listeners and the Add button.
		for(int i=0; i<inputsArraySize[0]; i++)
			choiceInputType1.add(inputs[0][i]);
		// With no layout manager, every component is placed only by its setBounds call.
		frmInputs.getContentPane().setLayout(null);
		frmInputs.getContentPane().add(choiceInputType1);
		frmInputs.getContentPane().add(lblInputType1);
		
		final JToggleButton tglbtnDescButton1 = new JToggleButton("?");
		// Selecting shows the frame 110 pixels right of and 180 pixels below the button's position
		// and records the button; unselecting hides the frame. A toggle opened later reuses the
		// same frame, replacing its text and position.
		tglbtnDescButton1.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if(!tglbtnDescButton1.isSelected())
					frameInputDesc.setVisible(false);
				else{
					textFieldInputDesc.setText(inputsDesc[0][choiceInputType1.getSelectedIndex()]);
					frameInputDesc.pack();
					frameInputDesc.setLocation(tglbtnDescButton1.getLocation().x + 110, tglbtnDescButton1.getLocation().y + 180);
					frameInputDesc.setVisible(true);
					pressedToggleButton = tglbtnDescButton1;
				}
			}
		});
		
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(557, 61, 594, 407);
		frmInputs.getContentPane().add(scrollPane);
		
		table = new JTable();
		// Ends an open edit when the table loses focus, so a pressed button sees the edited value.
		table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		scrollPane.setViewportView(table);
		table.setFont(new Font("Tahoma", Font.PLAIN, 18));
		table.getTableHeader().setFont(new Font("Tahoma", Font.PLAIN, 18));
		// The model starts empty; rows are added only by the Add buttons.
		table.setModel(new MyTableModel(
				new Object[][] {},
				new String[] {
					"Type", "Name", "Default Value"
				}
			));
		// Caps the Type column at 75 pixels so Name and Default Value share the remaining width.
		table.getColumnModel().getColumn(0).setMaxWidth(75);

		//set custom cells renderer and editor for each column
		MyCellRenderer mcr = new MyCellRenderer();
		// Every column gets its own MyTableCellEditor and the shared renderer. setUpDataType later
		// replaces both for column 0, so only Name and Default Value keep the text editor.
		for (int columnIndex = 0; columnIndex < table.getColumnCount(); columnIndex++) {
			TableColumn col = table.getColumnModel().getColumn(columnIndex);
			col.setCellEditor(new MyTableCellEditor());
			table.getColumnModel().getColumn(columnIndex).setCellRenderer(mcr);
		}
		//set height of table row
		table.setRowHeight(24);
		//get new created model of table for future usage
		final MyTableModel model = (MyTableModel)table.getModel();
				
		// Hidden until btnAdd1 finds an empty name; the next valid Add hides it again.
		final JLabel lblError1 = new JLabel("Error1");
		lblError1.setForeground(Color.RED);
		lblError1.setFont(new Font("Tahoma", Font.PLAIN, 18));
		lblError1.setBounds(227, 104, 318, 30);
		lblError1.setVisible(false);
		frmInputs.getContentPane().add(lblError1);
		tglbtnDescButton1.setFont(new Font("Tahoma", Font.PLAIN, 20));
		tglbtnDescButton1.setBounds(166, 61, 49, 30);
		frmInputs.getContentPane().add(tglbtnDescButton1);
		
		// Adds one MQL4 data type row. No embedded flag is set, because data types produce nothing
		// beyond their extern line.
		JButton btnAdd1 = new JButton("Add");
		btnAdd1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// All whitespace is removed, not only at the ends, so "my var" becomes "myvar". A
				// name made only of spaces becomes empty, which clears the field and shows the
				// error without adding a row. A name already in the table is added again.
				if(textFieldInput1.getText().replaceAll("\\s", "").equals("")){ //check if is name inserted
					textFieldInput1.setText(textFieldInput1.getText().replaceAll("\\s", ""));
					lblError1.setText("Error: Empty variable name.");
					lblError1.setVisible(true);
				}
				else{
					textFieldInput1.setText(textFieldInput1.getText().replaceAll("\\s", ""));
					// The row takes the type text from the Choice, the cleaned name and the
					// catalogue default at inputsDefault[0][index][0].
					lblError1.setVisible(false);
					//add new row into table
					model.addRow(new Object[]{choiceInputType1.getSelectedItem(),textFieldInput1.getText(),inputsDefault[0][choiceInputType1.getSelectedIndex()][0]});
				}					
			}
		});
		btnAdd1.setFont(new Font("Tahoma", Font.PLAIN, 20));
		btnAdd1.setBounds(416, 61, 85, 30);
		frmInputs.getContentPane().add(btnAdd1);
		
		// btnAdd1's listener reads this field only when clicked, so it never sees the field before
		// this assignment.
		textFieldInput1 = new JTextField();
		textFieldInput1.setFont(new Font("Tahoma", Font.PLAIN, 18));
		textFieldInput1.setBounds(234, 61, 170, 30);
		frmInputs.getContentPane().add(textFieldInput1);
		textFieldInput1.setColumns(10);
		
		JLabel lblVarName1 = new JLabel("Variable Name");
		lblVarName1.setHorizontalAlignment(SwingConstants.CENTER);
		lblVarName1.setFont(new Font("Tahoma", Font.BOLD, 18));
		lblVarName1.setBounds(233, 12, 170, 36);
		frmInputs.getContentPane().add(lblVarName1);
		
		final JLabel lblInputType2 = new JLabel("Time of Play");
		lblInputType2.setHorizontalAlignment(SwingConstants.LEFT);
		lblInputType2.setFont(new Font("Tahoma", Font.BOLD, 18));
		lblInputType2.setBounds(10, 104, 211, 36);
		frmInputs.getContentPane().add(lblInputType2);
		
		final Choice choiceInputType2 = new Choice();
		choiceInputType2.setFont(new Font("Dialog", Font.PLAIN, 18));
		choiceInputType2.setBounds(10, 153, 205, 30);
		frmInputs.getContentPane().add(choiceInputType2);
		// Same description refresh as the data type Choice, for Time of Play.
		choiceInputType2.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent arg0) {			
				textFieldInputDesc.setText(inputsDesc[1][choiceInputType2.getSelectedIndex()]);
				frameInputDesc.pack();
			}
		});
		for(int i=0; i<inputsArraySize[1]; i++)
			choiceInputType2.add(inputs[1][i]);
		
		final Choice choiceInputType3 = new Choice();
		choiceInputType3.setFont(new Font("Dialog", Font.PLAIN, 18));
		choiceInputType3.setBounds(10, 245, 205, 30);
		frmInputs.getContentPane().add(choiceInputType3);
		choiceInputType3.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent arg0) {				
				textFieldInputDesc.setText(inputsDesc[2][choiceInputType3.getSelectedIndex()]);
				frameInputDesc.pack();
			}
		});
		for(int i=0; i<inputsArraySize[2]; i++)
			choiceInputType3.add(inputs[2][i]);
		
		final Choice choiceInputType4 = new Choice();
		choiceInputType4.setFont(new Font("Dialog", Font.PLAIN, 18));
		choiceInputType4.setBounds(10, 347, 205, 30);
		frmInputs.getContentPane().add(choiceInputType4);
		choiceInputType4.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent arg0) {			
				textFieldInputDesc.setText(inputsDesc[3][choiceInputType4.getSelectedIndex()]);
				frameInputDesc.pack();
			}
		});
		for(int i=0; i<inputsArraySize[3]; i++)
			choiceInputType4.add(inputs[3][i]);			
		
		final JToggleButton tglbtnDescButton2 = new JToggleButton("?");
		tglbtnDescButton2.setFont(new Font("Tahoma", Font.PLAIN, 20));
		tglbtnDescButton2.setBounds(234, 153, 49, 30);
		frmInputs.getContentPane().add(tglbtnDescButton2);
		// Same show-and-hide behavior as the first toggle, for Time of Play descriptions.
		tglbtnDescButton2.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if(!tglbtnDescButton2.isSelected())
					frameInputDesc.setVisible(false);
				else{
					textFieldInputDesc.setText(inputsDesc[1][choiceInputType2.getSelectedIndex()]);
					frameInputDesc.pack();
					frameInputDesc.setLocation(tglbtnDescButton2.getLocation().x + 110, tglbtnDescButton2.getLocation().y + 180);
					frameInputDesc.setVisible(true);
					pressedToggleButton = tglbtnDescButton2;
				}
			}
		});
		
		JButton btnAdd2 = new JButton("Add");
		// Sets the entry's flag, then adds one row per sub-variable until a null type or the tenth
		// slot. For example, Hours Day of Week adds the five rows hoursMonday to hoursFriday.
		// Pressing it twice adds the rows twice while the flag stays true.
		btnAdd2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {					
				//add data into embedded block
				inputsEmbeddedBlock[1][choiceInputType2.getSelectedIndex()] = true;
				for(int i=0; i<10; i++)				
					if(inputsType[1][choiceInputType2.getSelectedIndex()][i] == null)
						break;
					else//add new row into table
						model.addRow(new Object[]{inputsType[1][choiceInputType2.getSelectedIndex()][i],inputsVarName[1][choiceInputType2.getSelectedIndex()][i],inputsDefault[1][choiceInputType2.getSelectedIndex()][i]});
			}
		});
		btnAdd2.setFont(new Font("Tahoma", Font.PLAIN, 20));
		btnAdd2.setBounds(307, 153, 85, 30);
		frmInputs.getContentPane().add(btnAdd2);
						
		JButton btnAddAll1 = new JButton("Add all");
		btnAddAll1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Flags all seven Time of Play entries and adds their rows in slot order, 16 rows
				// in total (1 + 2 + 1 + 5 + 5 + 1 + 1).
				for(int i=0; i<inputsArraySize[1]; i++){				
					//add data into embedded block
					inputsEmbeddedBlock[1][i] = true;
					for(int j=0; j<10; j++)				
						if(inputsType[1][i][j] == null)
							break;
						else//add new row into table
							model.addRow(new Object[]{inputsType[1][i][j],inputsVarName[1][i][j],inputsDefault[1][i][j]});
				}
			}
		});
		btnAddAll1.setFont(new Font("Tahoma", Font.PLAIN, 20));
		btnAddAll1.setBounds(416, 153, 109, 30);
		frmInputs.getContentPane().add(btnAddAll1);
		
		JLabel lblInputVariables = new JLabel("Input Variables");
		lblInputVariables.setHorizontalAlignment(SwingConstants.CENTER);
		lblInputVariables.setFont(new Font("Tahoma", Font.BOLD, 18));
		lblInputVariables.setBounds(774, 13, 170, 36);
		frmInputs.getContentPane().add(lblInputVariables);
		
		JButton btnDelete = new JButton("Delete Input");
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// getSelectedRows returns indexes in ascending order, which the shift below relies
				// on. With rows 2 and 5 selected, row 2 is removed first and the former row 5 is
				// then removed at 5 - 1 = 4.
				int[] selectedRows = table.getSelectedRows();
				for(int i=0; i<selectedRows.length; i++) {
					// a deleted variable drops the generated code of the input it belongs to
					Object name = model.getValueAt(selectedRows[i]-i, 1);
					// Every catalogue variable name is compared with the row's Name, and a match
					// clears the flag of the whole entry. Deleting only stopLoss therefore drops
					// the stop-and-take code even while takeProfit stays in the table. A data type
					// row named like a catalogue variable clears that entry's flag too. Category 0
					// has no variable names, so its inner loop stops at once.
					for(int c=0; c<inputsArraySize.length; c++)
						for(int k=0; k<inputsArraySize[c]; k++)
							for(int j=0; j<10 && inputsVarName[c][k][j] != null; j++)
								if(inputsVarName[c][k][j].equals(name))
									inputsEmbeddedBlock[c][k] = false;
					// shift index by the number of rows already removed
					model.removeRow(selectedRows[i]-i);
				}
			}
		});
		btnDelete.setFont(new Font("Tahoma", Font.PLAIN, 18));
		btnDelete.setBounds(1012, 481, 139, 25);
		frmInputs.getContentPane().add(btnDelete);
		
		JButton btnMoveUp = new JButton("Move up");
		btnMoveUp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0){
				int selectedRow = table.getSelectedRow();
				// moveRow shifts the block from the first to the last selected row up by one. With
				// rows 2 and 3 selected they become 1 and 2 and the selection follows. Unselected
				// rows lying between selected ones move with the block.
				if (selectedRow != -1) {
					// Get selected rows into an array
					int[] rows = table.getSelectedRows();
					// Check that we're not at top
					if (rows[0] - 1 >= 0) {
						// Move the selected rows one row up
						model.moveRow(rows[0], rows[rows.length - 1], rows[0] - 1);
						// Adjust selected rows
						table.setRowSelectionInterval(rows[0] - 1, rows[rows.length - 1] - 1);
					}
				}
			}
		});
		btnMoveUp.setFont(new Font("Tahoma", Font.PLAIN, 18));
		btnMoveUp.setBounds(586, 481, 119, 25);
		frmInputs.getContentPane().add(btnMoveUp);
		
		JButton btnMoveDown = new JButton("Move down");
		btnMoveDown.addActionListener(new ActionListener() {
			// Nothing moves when the last selected row is already the bottom row. With rows 2 and
			// 3 of a six-row table selected, moveRow(2, 3, 3) puts them at 3 and 4 and the
			// selection follows. As with Move up, the block spans from the first to the last
			// selected row.
			public void actionPerformed(ActionEvent arg0) {
				// Get selected rows into an array
				int[] rows = table.getSelectedRows();
				// Check that something is selected and we're not at bottom
				if (rows.length > 0 && rows[rows.length-1]+1 <= table.getRowCount()-1) {
					// Move the selected rows one row down
					model.moveRow(rows[0], rows[rows.length-1], rows[0]+1);
					// Adjust selected rows
					table.setRowSelectionInterval(rows[0]+1, rows[rows.length-1]+1);
				}
			}
		});
		btnMoveDown.setFont(new Font("Tahoma", Font.PLAIN, 18));
		btnMoveDown.setBounds(717, 481, 134, 25);
		frmInputs.getContentPane().add(btnMoveDown);		
				
		// Replaces the Type column's editor and renderer, set in the loop above, with a combo box
		// of the five data types.
		setUpDataType(table,table.getColumnModel().getColumn(0));
		
		JLabel lblInputType3 = new JLabel("Money Management");
		lblInputType3.setHorizontalAlignment(SwingConstants.LEFT);
		lblInputType3.setFont(new Font("Tahoma", Font.BOLD, 18));
		lblInputType3.setBounds(10, 196, 211, 36);
		frmInputs.getContentPane().add(lblInputType3);
		
		final JToggleButton tglbtnDescButton3 = new JToggleButton("?");
		// Unlike the first two toggles, this one reacts to ActionEvents from clicks. The
		// setSelected(false) call in the frame's windowClosing handler therefore unselects it
		// without running this code.
		tglbtnDescButton3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if(!tglbtnDescButton3.isSelected())
					frameInputDesc.setVisible(false);
				else{
					textFieldInputDesc.setText(inputsDesc[2][choiceInputType3.getSelectedIndex()]);
					frameInputDesc.pack();
					frameInputDesc.setLocation(tglbtnDescButton3.getLocation().x + 110, tglbtnDescButton3.getLocation().y + 180);
					frameInputDesc.setVisible(true);
					pressedToggleButton = tglbtnDescButton3;
				}
			}
		});
		tglbtnDescButton3.setFont(new Font("Tahoma", Font.PLAIN, 20));
		tglbtnDescButton3.setBounds(234, 245, 49, 30);
		frmInputs.getContentPane().add(tglbtnDescButton3);
		
		// Same pattern as the Time of Play Add, for Money Management; the flags set here choose
		// which calculateLot branches Create Code writes.
		JButton btnAdd3 = new JButton("Add");
		btnAdd3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {					
				//add data into embedded block
				inputsEmbeddedBlock[2][choiceInputType3.getSelectedIndex()] = true;
				for(int i=0; i<10; i++)				
					if(inputsType[2][choiceInputType3.getSelectedIndex()][i] == null)
						break;
					else//add new row into table
						model.addRow(new Object[]{inputsType[2][choiceInputType3.getSelectedIndex()][i],inputsVarName[2][choiceInputType3.getSelectedIndex()][i],inputsDefault[2][choiceInputType3.getSelectedIndex()][i]});
			}
		});
		btnAdd3.setFont(new Font("Tahoma", Font.PLAIN, 20));
		btnAdd3.setBounds(307, 245, 85, 30);
		frmInputs.getContentPane().add(btnAdd3);
				
		JButton btnAddAll2 = new JButton("Add all");
		btnAddAll2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Flags all three Money Management entries, so calculateLot gets the full if /
				// else if / else if chain.
				for(int i=0; i<inputsArraySize[2]; i++){				
					//add data into embedded block
					inputsEmbeddedBlock[2][i] = true;
					for(int j=0; j<10; j++)				
						if(inputsType[2][i][j] == null)
							break;
						else//add new row into table
							model.addRow(new Object[]{inputsType[2][i][j],inputsVarName[2][i][j],inputsDefault[2][i][j]});
				}
			}
		});
		btnAddAll2.setFont(new Font("Tahoma", Font.PLAIN, 20));
		btnAddAll2.setBounds(416, 245, 109, 30);
		frmInputs.getContentPane().add(btnAddAll2);
		
		JLabel lblInputType4 = new JLabel("Take Profit & Stop Loss");
		lblInputType4.setHorizontalAlignment(SwingConstants.LEFT);
		lblInputType4.setFont(new Font("Tahoma", Font.BOLD, 18));
		lblInputType4.setBounds(10, 298, 211, 36);
		frmInputs.getContentPane().add(lblInputType4);
		
		final JToggleButton tglbtnDescButton4 = new JToggleButton("?");
		// Same ActionEvent behavior as the Money Management toggle, for Take Profit & Stop Loss
		// descriptions.
		tglbtnDescButton4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				if(!tglbtnDescButton4.isSelected())
					frameInputDesc.setVisible(false);
				else{
					textFieldInputDesc.setText(inputsDesc[3][choiceInputType4.getSelectedIndex()]);
					frameInputDesc.pack();
					frameInputDesc.setLocation(tglbtnDescButton4.getLocation().x + 110, tglbtnDescButton4.getLocation().y + 180);
					frameInputDesc.setVisible(true);
					pressedToggleButton = tglbtnDescButton4;
				}
			}
		});
		tglbtnDescButton4.setFont(new Font("Tahoma", Font.PLAIN, 20));
		tglbtnDescButton4.setBounds(234, 347, 49, 30);
		frmInputs.getContentPane().add(tglbtnDescButton4);
		
		JButton btnAdd4 = new JButton("Add");
		btnAdd4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {					
				//add data into embedded block
				inputsEmbeddedBlock[3][choiceInputType4.getSelectedIndex()] = true;
				// Adds the rows of the selected TP&SL entry; for Stop Loss in ATR these are
				// stopLossInATR, stopLossATRCandles and stopLossATRShift.
				for(int i=0; i<10; i++)				
					if(inputsType[3][choiceInputType4.getSelectedIndex()][i] == null)
						break;
					else//add new row into table
						model.addRow(new Object[]{inputsType[3][choiceInputType4.getSelectedIndex()][i],inputsVarName[3][choiceInputType4.getSelectedIndex()][i],inputsDefault[3][choiceInputType4.getSelectedIndex()][i]});
			}
		});
		btnAdd4.setFont(new Font("Tahoma", Font.PLAIN, 20));
		btnAdd4.setBounds(307, 347, 85, 30);
		frmInputs.getContentPane().add(btnAdd4);
				
		JButton btnAddAll3 = new JButton("Add all");
		btnAddAll3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Flags all three TP&SL entries, and with slot 0 among them both ATR blocks are
				// emitted in openBUY and openSELL.
				for(int i=0; i<inputsArraySize[3]; i++){				
					//add data into embedded block
					inputsEmbeddedBlock[3][i] = true;
					for(int j=0; j<10; j++)	
					{						
						if(inputsType[3][i][j] == null)
							break;
						else//add new row into table
							model.addRow(new Object[]{inputsType[3][i][j],inputsVarName[3][i][j],inputsDefault[3][i][j]});
					}
				}
			}
		});
		btnAddAll3.setFont(new Font("Tahoma", Font.PLAIN, 20));
		btnAddAll3.setBounds(416, 347, 109, 30);
		frmInputs.getContentPane().add(btnAddAll3);
		
		JButton btnCreateCode = new JButton("Create Code");
		// Writes the whole advisor source in one pass. The table supplies the extern declarations,
		// and inputsEmbeddedBlock decides which optional code follows.
		btnCreateCode.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
								
				PrintWriter writer;
				try {
					// The relative file name puts the file in the working directory and overwrites
					// an existing one. FileNotFoundException covers a file that cannot be opened;
					// UTF-8 is a charset every Java runtime supports.
					writer = new PrintWriter("Test.mq4", "UTF-8");
										
					// write all init and defined values
					writer.println("#property copyright \"Copyright \u00a9 2015, Advisor Builder\"");
					// The added newline plus println leaves one blank line before the externs.
					writer.println("#property strict\n");
					// start with all extern values in table
					for(int i=0; i<table.getRowCount();i++)
					{					
						// Cells are concatenated as they are: a Default Value edited to nothing
						// yields "= ;", and string defaults rely on their stored quotes. With no
						// row sorter, view and model row indexes match.
						writer.println("extern "+table.getValueAt(i, 0)+" "+table.getValueAt(i, 1)+" = "+table.getValueAt(i, 2)+";");			
					}
			
					// OnTick calls closePositions, then openPositions; both functions are written
					// further down.
					writer.println("\nint OnInit() {\n\treturn(INIT_SUCCEEDED);\n}\n");
					writer.println("void OnTick() {");
					writer.println("\tclosePositions();");
					writer.println("\topenPositions();");
					writer.println("\treturn;\n}\n");
					writer.println("void OnDeinit(const int reason) {\n\treturn;\n}\n");
					// Add MQL4 code for open BUY and SELL
					writer.println("// conditions for opening new positions/orders");
					writer.println("void openPositions() {");
					writer.println("\t// check trade time of advisor before opening new positions/orders");
					// Every opening attempt is gated by the generated tradeTimeIsValid.
					writer.println("\tif (!tradeTimeIsValid()) return;");
					writer.println("\topenBUY();");
					writer.println("\topenSELL();");
					writer.println("\treturn;\n}\n");
		
					writer.println("// conditions for opening new BUY positions/orders");
					writer.println("void openBUY() {");
					// Both openBUY and openSELL call the generated calculateLot and start both
					// prices at 0. A price stays at 0 when the matching TP&SL entry is absent.
					writer.println("\tdouble lot = calculateLot();");
					writer.println("\tdouble stopLossPrice = 0;");
					writer.println("\tdouble takeProfitPrice = 0;");
					// check if TP&SL embedded block contains ATR, which scales the stopLoss and
					// takeProfit that only Fixed stop and take declares
					if(inputsEmbeddedBlock[3][1] && inputsEmbeddedBlock[3][0]) 
					{
						writer.println("\tdouble atrValueStopLoss = iATR(Symbol(), 0, stopLossATRCandles, stopLossATRShift);");
						// With stopLossInATR true, an ATR of 0.0015 and stopLoss 2, the stop is
						// Ask - 0.003; a stopLoss of 0 leaves the price at 0.
						writer.println("\tif (stopLossInATR) {if (stopLoss != 0) stopLossPrice = Ask - atrValueStopLoss * stopLoss;}");
						// Without ATR, stopLoss counts pips as 10 points each, so 20 on a quote
						// with Point 0.00001 gives Ask - 0.002.
						writer.println("\telse stopLossPrice = Ask - stopLoss * Point * 10;");
					}
					else if(inputsEmbeddedBlock[3][0]) 
						writer.println("\tstopLossPrice = Ask - stopLoss * Point * 10;");
					// Take profit is chosen the same way from slots 2 and 0, adding to Ask where
					// the stop subtracts.
					if(inputsEmbeddedBlock[3][2] && inputsEmbeddedBlock[3][0]) 
					{
						writer.println("\tdouble atrValueTakeProfit = iATR(Symbol(), 0, takeProfitATRCandles, takeProfitATRShift);");
						writer.println("\tif (takeProfitInATR) {if (takeProfit != 0) takeProfitPrice = Ask + atrValueTakeProfit * takeProfit;}");
						writer.println("\telse takeProfitPrice = Ask + takeProfit * Point * 10;");
					}
					else if(inputsEmbeddedBlock[3][0]) 
						writer.println("\ttakeProfitPrice = Ask + takeProfit * Point * 10;");
					writer.println("\treturn;\n}\n");
		
					writer.println("// conditions for opening new SELL positions/orders");
					writer.println("void openSELL() {");
					writer.println("\tdouble lot = calculateLot();");
					writer.println("\tdouble stopLossPrice = 0;");
					writer.println("\tdouble takeProfitPrice = 0;");
					// openSELL mirrors openBUY around Bid, with the stop above the price and the
					// take profit below it.
					if(inputsEmbeddedBlock[3][1] && inputsEmbeddedBlock[3][0]) 
					{
						writer.println("\tdouble atrValueStopLoss = iATR(Symbol(), 0, stopLossATRCandles, stopLossATRShift);");
						writer.println("\tif (stopLossInATR) {if (stopLoss != 0) stopLossPrice = Bid + atrValueStopLoss * stopLoss;}");
						writer.println("\telse stopLossPrice = Bid + stopLoss * Point * 10;");
					}
					else if(inputsEmbeddedBlock[3][0]) 
						writer.println("\tstopLossPrice = Bid + stopLoss * Point * 10;");
					if(inputsEmbeddedBlock[3][2] && inputsEmbeddedBlock[3][0]) 
					{
						writer.println("\tdouble atrValueTakeProfit = iATR(Symbol(), 0, takeProfitATRCandles, takeProfitATRShift);");
						writer.println("\tif (takeProfitInATR) {if (takeProfit != 0) takeProfitPrice = Bid - atrValueTakeProfit * takeProfit;}");
						writer.println("\telse takeProfitPrice = Bid - takeProfit * Point * 10;");
					}
					else if(inputsEmbeddedBlock[3][0]) 
						writer.println("\ttakeProfitPrice = Bid - takeProfit * Point * 10;");
					writer.println("\treturn;\n}\n");
					//end of BUY and SELL
					
					//calculate Lot
					writer.println("// calculate lot size");
					writer.println("double calculateLot() {");
					// The lines emitted below form one if / else-if chain in the order Min Lot,
					// Fixed Lot, Ratio Lot, which starts with "if" at the first one that is added. An
					// earlier branch that applies wins over later ones.
					writer.println("\tdouble lot = 0;");
					// Broker lot limits are fetched so the final lot can be clamped into range.
					writer.println("\tdouble minLotSize = MarketInfo(Symbol(), MODE_MINLOT);");
					writer.println("\tdouble maxLotSize = MarketInfo(Symbol(), MODE_MAXLOT);");
					if(inputsEmbeddedBlock[2][0]) //check if Min Lot is added
						writer.println("\tif (minLot) lot = minLotSize;");
					if(inputsEmbeddedBlock[2][1]) //check if Fixed Lot is added
						writer.println("\t"+(inputsEmbeddedBlock[2][0] ? "else " : "")+"if (fixedLot > 0) lot = fixedLot;");
					// With Min Lot and Ratio Lot added but not Fixed Lot, this line gets the else
					// and directly follows if (minLot).
					if(inputsEmbeddedBlock[2][2]) //check if Ratio Lot is added
						writer.println("\t"+(inputsEmbeddedBlock[2][0] || inputsEmbeddedBlock[2][1] ? "else " : "")+"if (ratioLot > 0) lot = ratioLot / 100 * AccountFreeMargin() / 1000;");
					// Rounds to two decimals, then clamps; a lot left at 0 because no branch
					// applied becomes minLotSize.
					writer.println("\tlot = NormalizeDouble(lot, 2);");
					writer.println("\tif (lot < minLotSize) lot = minLotSize;");
					writer.println("\telse if (lot > maxLotSize) lot = maxLotSize;");
					writer.println("\treturn lot;\n}\n");
					
					// close positions
					writer.println("// conditions for closing existing positions/orders");
					writer.println("void closePositions() {");
					writer.println("\treturn;\n}\n");
					
					// check trade time
					writer.println("// check trade time of advisor");
					// Checks run in the order months, day of month, day of week, hours, minutes.
					// Each failed check returns false, so true is reached only when every emitted
					// check passes. With no Time of Play entry added, the function always returns
					// true.
					writer.println("bool tradeTimeIsValid() {");
					writer.println("\tdatetime curTime = TimeCurrent();");
					// check months - using TimeMonth, StringFind
					if(inputsEmbeddedBlock[1][6])
					{
						writer.println("\t// check months");
						writer.println("\tstring monthsString = IntegerToString(TimeMonth(curTime));");
						// Padding to two digits stops partial matches. With months "10 11 12",
						// January as "1" would be found inside "10", while "01" is not.
						writer.println("\tif (StringLen(monthsString) != 2) monthsString = \"0\" + monthsString;");
						writer.println("\tif ((StringFind(months, monthsString) == -1)) return false;");
					}
					// check day of month - using TimeDay, StringFind
					if(inputsEmbeddedBlock[1][5])
					{
						writer.println("\t// check day of month");
						writer.println("\tstring dayOfMonthString = IntegerToString(TimeDay(curTime));");
						writer.println("\tif (StringLen(dayOfMonthString) != 2) dayOfMonthString = \"0\" + dayOfMonthString;");
						writer.println("\tif ((StringFind(dayOfMonth, dayOfMonthString) == -1)) return false;");				
					}
					// day of week is needed by Day of Week and Hours Day of Week
					if(inputsEmbeddedBlock[1][4] || inputsEmbeddedBlock[1][3])
					{
						// Declared once when either Day of Week or Hours Day of Week is added,
						// since both read it.
						writer.println("\tint dayOfWeek = TimeDayOfWeek(curTime);");				
					}
					// check bool days
					if(inputsEmbeddedBlock[1][4])
					{
						writer.println("\t// check day of week");
						writer.println("\tif (!((monday && dayOfWeek == 1) || (tuesday && dayOfWeek == 2) || (wednesday && dayOfWeek == 3)");
						writer.println("\t\t|| (thursday && dayOfWeek == 4) || (friday && dayOfWeek == 5))) return false;");
					}				
					// add code to get hour of day
					if(inputsEmbeddedBlock[1][1] || inputsEmbeddedBlock[1][2] || inputsEmbeddedBlock[1][3])
					{
						// curHour is declared here because both the Start/Length check and
						// curHourString below need it, so it must be emitted before both.
						writer.println("\tint curHour = TimeHour(curTime);");
					}
					// add code to check Hours String or hours values from Hours Day of Week
					if(inputsEmbeddedBlock[1][2] || inputsEmbeddedBlock[1][3])
					{				
						writer.println("\tstring curHourString = IntegerToString(curHour);");
						writer.println("\tif (StringLen(curHourString) != 2) curHourString = \"0\" + curHourString;");
					}
					// add code to check Hours in Hours Day of Week
					if(inputsEmbeddedBlock[1][3]) // check from Hours Day of Week
					{
						// Only Monday to Friday have a line, so on days 0 and 6 this check passes
						// whatever the hour.
						writer.println("\t// check hours of day of week");
						writer.println("\tif (dayOfWeek == 1 && StringFind(hoursMonday, curHourString) == -1) return false;");
						writer.println("\tif (dayOfWeek == 2 && StringFind(hoursTuesday, curHourString) == -1) return false;");
						writer.println("\tif (dayOfWeek == 3 && StringFind(hoursWednesday, curHourString) == -1) return false;");
						writer.println("\tif (dayOfWeek == 4 && StringFind(hoursThursday, curHourString) == -1) return false;");
						writer.println("\tif (dayOfWeek == 5 && StringFind(hoursFriday, curHourString) == -1) return false;");
					}
					if(inputsEmbeddedBlock[1][2]) // check from Hours String
					{				
						writer.println("\t// check Hours String");
						writer.println("\tif ((StringFind(hoursString, curHourString) == -1)) return false;");
					}
					//add code to check Hours Start, Length
					if(inputsEmbeddedBlock[1][1])
					{
						writer.println("\t// check Hours Start, Length");
						// With hourStart 22 and hourLength 4, hourStop = MathMod(25, 24) = 1,
						// below hourStart, so hours 22, 23, 0 and 1 pass. Without wrapping, start
						// 8 and length 9 give hourStop 16 and pass 8 to 16.
						writer.println("\tint hourStop = (int)MathMod(hourStart + hourLength - 1, 24);");
						writer.println("\tif ((hourStop >= hourStart && !(curHour >= hourStart && curHour <= hourStop)) ||");
						writer.println("\t\t(hourStop < hourStart && !(curHour >= hourStart || curHour <= hourStop))) return false;");						 									
					}
					//add code to check minutes - using TimeMinute and StringFind
					if(inputsEmbeddedBlock[1][0])
					{
						writer.println("\t// check minute");
						// Padded as with months. With minutes "15 30 45", minute 5 as "5" would be
						// found inside "15", while "05" is not.
						writer.println("\tstring curMinuteString = IntegerToString(TimeMinute(curTime));");
						writer.println("\tif (StringLen(curMinuteString) != 2) curMinuteString = \"0\" + curMinuteString;");
						writer.println("\tif ((StringFind(minutes, curMinuteString) == -1)) return false;");
					}
					// end check inputs trade time
					writer.println("\treturn true;\n}\n");
		
					// Closing flushes the buffered text, so Test.mq4 holds the complete source
					// only after this call.
					writer.close();										 	
				} catch (FileNotFoundException e) {
					// On failure the stack trace is printed, no file is written and the window
					// shows no message.
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
					
			}
		});
		btnCreateCode.setFont(new Font("Tahoma", Font.PLAIN, 18));
		btnCreateCode.setBounds(863, 481, 134, 25);
		frmInputs.getContentPane().add(btnCreateCode);
		
		// end of initialize
	}
	
	/**
	 * Delegates unchanged to DefaultTableCellRenderer; one instance is shared by the Name and
	 * Default Value columns.
	 */
	public class MyCellRenderer extends DefaultTableCellRenderer {
	    @Override
	    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
	        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	    }
	}
	/**
	 * Text field editor for the Name and Default Value columns; each column has its own instance
	 * and so its own JTextField.
	 */
	public class MyTableCellEditor extends AbstractCellEditor implements TableCellEditor
	{
	    // This is the component that will handle the editing of the cell value
	    private JTextField component = new JTextField();

	    private Font font = new Font("Tahoma", Font.PLAIN, 18);
	    
	    /**
	     * String.valueOf shows a null cell value as the text null.
	     */
	    @Override
	    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex) {
	        // Configure the component with the specified value
	        component.setText(String.valueOf(value));
	        component.setFont(font);
	        // Return the configured component
	        return component;
	    }
	    /**
	     * Returns the raw text, so edited cells hold Strings. AbstractCellEditor's stopCellEditing
	     * accepts any text, so nothing is validated here.
	     */
	    @Override
	    public Object getCellEditorValue() {
	        // Return the value contained in the editor
	        return component.getText();
	    }
	}
		
	/**
	 * The combo lists the five MQL4 types in catalogue order, so a Type cell can only be changed
	 * to one of them. Catalogue rows already hold one of these names.
	 */
	public void setUpDataType(JTable table, TableColumn typeColumn) {

	    JComboBox comboBox = new JComboBox<>();
	    comboBox.setFont(new Font("Tahoma", Font.BOLD, 18));
	    comboBox.addItem("bool");
	    comboBox.addItem("int");
	    comboBox.addItem("long");
	    comboBox.addItem("double");
	    comboBox.addItem("string");

	    typeColumn.setCellEditor(new DefaultCellEditor(comboBox));

	    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
	    // The tooltip appears when the pointer rests on a Type cell.
	    renderer.setToolTipText("Click for combo box");
	    typeColumn.setCellRenderer(renderer);
	}
	
	//table model of the input variables
	private class MyTableModel extends DefaultTableModel {
		private boolean[][] editable_cells;
		/**
		 * Every cell stays editable because isCellEditable is inherited from DefaultTableModel,
		 * which returns true.
		 */
		private MyTableModel(Object[][] data, String[] columnNames){
			super(data, columnNames);
		}
	}		
}
