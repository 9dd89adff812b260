/*
 * Builds a fixed-size window with three buttons at absolute positions; main queues its
 * construction on the Swing event thread, and the Inputs button calls Inputs.main with an empty
 * argument array.
 */
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

public class AdvisorBuilder {

	private JFrame frame;

	public static void main(String[] args) {
		// Swing components should be created and shown on the event dispatch thread, so
		// construction is queued there instead of running on the main thread.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					AdvisorBuilder window = new AdvisorBuilder();
					window.frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public AdvisorBuilder() {
		initialize();
	}

	private void initialize() {
		frame = new JFrame();
		frame.setBounds(100, 100, 709, 522);
		// Closing this window exits the whole JVM, including any other open windows.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// With no layout manager, each component needs its own setBounds call, or it keeps a zero
		// size and never shows.
		frame.getContentPane().setLayout(null);
		
		JButton btnInputs = new JButton("Inputs");
		btnInputs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				Inputs.main(new String[0]);
			}
		});
		btnInputs.setBounds(68, 44, 133, 25);
		frame.getContentPane().add(btnInputs);
		
		JButton btnOpenConditions = new JButton("Open Conditions");
		btnOpenConditions.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				
			}
		});
		btnOpenConditions.setBounds(276, 44, 142, 25);
		frame.getContentPane().add(btnOpenConditions);
		
		JButton btnCloseConditions = new JButton("Close Conditions");
		btnCloseConditions.setBounds(495, 44, 142, 25);
		frame.getContentPane().add(btnCloseConditions);
	}
}
