import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Drives the program's windows as a user does: everything runs on the event dispatch thread.
 */
class Gui {

	static <T> T onEdt(final Callable<T> task) throws Exception {
		final List<T> result = new ArrayList<T>();
		final List<Exception> failure = new ArrayList<Exception>();
		EventQueue.invokeAndWait(() -> {
			try {
				result.add(task.call());
			} catch (Exception e) {
				failure.add(e);
			}
		});
		if (!failure.isEmpty())
			throw failure.get(0);
		return result.get(0);
	}

	/** The showing frame with this title, once the queued start of the program has run. */
	static JFrame frame(final String title) throws Exception {
		return onEdt(() -> {
			for (Frame f : Frame.getFrames())
				if (f.isShowing() && title.equals(f.getTitle()))
					return (JFrame) f;
			return null;
		});
	}

	/** The n-th component (0 = first in the order added) of this type and, if text is given, text. */
	static <T extends Component> T find(Container root, Class<T> type, String text, int n) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && (text == null
					|| (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
					|| (c instanceof JLabel && text.equals(((JLabel) c).getText()))) && n-- == 0)
				return type.cast(c);
		}
		return null;
	}

	static void click(final AbstractButton button) throws Exception {
		onEdt(() -> {
			button.doClick();
			return null;
		});
	}

	/** Main windows exit the program on close, so they are only ever disposed. */
	static void disposeAll() throws Exception {
		onEdt(() -> {
			for (Frame f : Frame.getFrames())
				f.dispose();
			return null;
		});
	}
}
