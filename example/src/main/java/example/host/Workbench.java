package example.host;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;

/** What the IDE does around a screen: a real workbench window, the job run in it once it is up, screenshots. */
public final class Workbench {

	/**
	 * Runs on the UI thread with the active window. The result becomes run's return value, and any
	 * throwable makes it 1.
	 */
	interface Job {
		int run(IWorkbenchWindow window) throws Exception;
	}

	/** The perspective of the example's window: no editor area. */
	public static class Perspective implements IPerspectiveFactory {
		@Override
		public void createInitialLayout(IPageLayout layout) {
			layout.setEditorAreaVisible(false);
		}
	}

	/**
	 * Blocks until the workbench closes. rc is an array so the advisor's lambda can set it.
	 */
	static int run(Job job) {
		Display display = PlatformUI.createDisplay();
		int[] rc = { 0 };
		PlatformUI.createAndRunWorkbench(display, new WorkbenchAdvisor() {
			@Override
			public String getInitialWindowPerspectiveId() {
				return "example.host.perspective";
			}

			@Override
			public void postStartup() {
				// asyncExec runs the job once startup is done and the event loop is running.
				display.asyncExec(() -> {
					try {
						rc[0] = job.run(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
					} catch (Throwable t) {
						t.printStackTrace();
						rc[0] = 1;
					}
					// The workbench is closed on success and on failure alike, or
					// createAndRunWorkbench would never return.
					PlatformUI.getWorkbench().close();
				});
			}
		});
		display.dispose();
		return rc[0];
	}

	/** The controls of that type in a composite and all its descendants, as a user would find them. */
	static <T extends Control> List<T> controls(Composite parent, Class<T> type) {
		List<T> r = new ArrayList<>();
		for (Control c : parent.getChildren()) {
			if (type.isInstance(c))
				r.add(type.cast(c));
			if (c instanceof Composite)
				r.addAll(controls((Composite) c, type));
		}
		return r;
	}

	/** Saves what the screen shows as a PNG. */
	static void screenshot(String png) {
		Display display = Display.getCurrent();
		// Drains pending events so the latest drawing is on screen before the copy.
		while (display.readAndDispatch())
			;
		// The whole display is captured, so every window on it appears in the PNG.
		Rectangle r = display.getBounds();
		Image image = new Image(display, r.width, r.height);
		GC gc = new GC(display);
		gc.copyArea(image, 0, 0);
		gc.dispose();
		ImageLoader loader = new ImageLoader();
		loader.data = new ImageData[] { image.getImageData() };
		loader.save(png, SWT.IMAGE_PNG);
		image.dispose();
		System.out.println("screenshot " + png);
	}
}
