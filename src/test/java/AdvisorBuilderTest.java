/*
 * Starts the whole program, clicks the main window's Inputs button and checks that the Inputs
 * window opens with five data types, bool, int, long, double and string, in its first Choice list.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Choice;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

public class AdvisorBuilderTest {

	@After
	public void dispose() throws Exception {
		Gui.disposeAll();
	}

	@Test
	public void inputsButtonOpensInputsWindowWithItsCatalogue() throws Exception {
		AdvisorBuilder.main(new String[0]);
		JFrame hub = Gui.frame("");
		Gui.click(Gui.find(hub.getContentPane(), JButton.class, "Inputs", 0));
		JFrame inputs = Gui.frame(InputsTest.TITLE);
		Choice types = Gui.find(inputs.getContentPane(), Choice.class, null, 0);
		assertEquals(5, types.getItemCount());
		assertEquals("bool int long double string", String.join(" ", types.getItem(0), types.getItem(1),
				types.getItem(2), types.getItem(3), types.getItem(4)));
	}
}
