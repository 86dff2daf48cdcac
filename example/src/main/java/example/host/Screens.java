package example.host;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.ui.newui.ICPropertyTab;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * Sub-commands that open a screen of the plug-ins in a real window, print what it shows, save a PNG and use it as a
 * user would:
 * tab TOOLCHAIN_ID PNG [select VERSION | latest]: the cPropertyTab contributed by the tool-chain's bundle, hosted as
 * CDT's project property dialog does, for the default configuration of project "p" on the tool-chain; "select" picks
 * the listed compiler of that version and presses the tab's first button, "latest" its second; then Apply and the
 * project's settings are saved.
 * prefs PNG [LABEL=VALUE ...]: the preference pages of the core bundle in JFace's PreferenceDialog; each field whose
 * label starts with LABEL gets VALUE (text, true/false, the radio or combo entry shown), then OK; prints the bundle's
 * stored preferences.
 */
class Screens {

	private static final String CORE = "com.intel.compiler.cdt.managedbuilder.core"; //$NON-NLS-1$

	/**
	 * Arguments are TOOLCHAIN_ID, PNG, then optionally a mode and, for "select", a version in
	 * args[3]. Any mode other than "select" presses the second button, not only "latest".
	 */
	static int tab(String[] args) {
		return Workbench.run(window -> {
			// The configuration exists before the tab is created, so the UPDATE event below has
			// something to show.
			IConfiguration cfg = Projects.make(args[0], List.of());
			IConfigurationElement e = tabOf(contributor(args[0]));
			ICPropertyTab tab = (ICPropertyTab) e.createExecutableExtension("class"); //$NON-NLS-1$
			Shell shell = new Shell(window.getShell(), SWT.DIALOG_TRIM | SWT.RESIZE);
			shell.setText("Properties for p"); //$NON-NLS-1$
			shell.setLayout(new FillLayout());
			TabFolder folder = new TabFolder(shell, SWT.NONE);
			TabItem item = new TabItem(folder, SWT.NONE);
			item.setText(e.getAttribute("name")); //$NON-NLS-1$
			Composite page = new Composite(folder, SWT.NONE);
			page.setLayout(new GridLayout());
			item.setControl(page);
			// The tab gets no properties provider and is driven only through handleTabEvent.
			tab.createControls(page, null);
			// Must follow createControls, so the tab fills in controls that already exist.
			tab.handleTabEvent(ICPropertyTab.UPDATE, cfg);
			System.out.println("tab " + tab.getClass().getName() + " visible=" + tab.canBeVisible()); //$NON-NLS-1$ //$NON-NLS-2$
			shell.setSize(640, 420);
			shell.open();
			// This prints the state before any input, to compare with the "after" print.
			show(shell);
			if (args.length > 2) {
				// Buttons are collected in layout order, radio and check buttons included, so
				// "first" and "second" mean the first two buttons in the tree.
				List<Control> all = controls(shell);
				List<Button> buttons = new ArrayList<>();
				for (Control c : all)
					if (c instanceof Button)
						buttons.add((Button) c);
				if (args[2].equals("select")) { //$NON-NLS-1$
					// get() throws if the tab has no table, so "select" needs a tab that lists its
					// compilers in one.
					Table table = (Table) all.stream().filter(c -> c instanceof Table).findFirst().get();
					// Every row whose text contains the version is selected and announced in turn,
					// and the last match stays selected. For example, "2024.0" matches both
					// "2024.0.0" and "2024.0.1".
					for (int i = 0; i < table.getItemCount(); i++)
						if (table.getItem(i).getText().contains(args[3])) {
							table.setSelection(i);
							table.notifyListeners(SWT.Selection, null);
						}
					press(buttons.get(0));
				} else
					press(buttons.get(1));
				// APPLY before OK, as the property dialog does. The save with force=true then
				// writes the settings to the project.
				tab.handleTabEvent(ICPropertyTab.APPLY, cfg);
				tab.handleTabEvent(ICPropertyTab.OK, cfg);
				ManagedBuildManager.saveBuildInfo(ResourcesPlugin.getWorkspace().getRoot().getProject("p"), true); //$NON-NLS-1$
				System.out.println("after " + args[2] + ":"); //$NON-NLS-1$
				show(shell);
				// Only STRING-valued tool-chain options are printed.
				for (IOption o : cfg.getToolChain().getOptions())
					if (o.getValueType() == IOption.STRING)
						System.out.println("stored " + Projects.extensionId(o) + "=" + o.getValue()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			// Screenshot after the drawing has settled, and close only after it is taken.
			settle();
			Workbench.screenshot(args[1]);
			shell.close();
			return 0;
		});
	}

	/**
	 * args[0] is the PNG. Each further argument is LABEL=VALUE.
	 */
	static int prefs(String[] args) {
		return Workbench.run(window -> {
			PreferenceManager manager = new PreferenceManager();
			// Only pages from the core bundle are added, all at the root, so any category nesting
			// is flattened.
			for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.preferencePages")) //$NON-NLS-1$
				if (e.getContributor().getName().equals(CORE)) {
					PreferencePage page = (PreferencePage) e.createExecutableExtension("class"); //$NON-NLS-1$
					((IWorkbenchPreferencePage) page).init(PlatformUI.getWorkbench());
					page.setTitle(e.getAttribute("name")); //$NON-NLS-1$
					manager.addToRoot(new PreferenceNode(e.getAttribute("id"), page)); //$NON-NLS-1$
				}
			PreferenceDialog dialog = new PreferenceDialog(window.getShell(), manager);
			// Without this, open() would wait for the dialog to close and the job could never fill
			// it in.
			dialog.setBlockOnOpen(false);
			dialog.open();
			show(dialog.getShell());
			// The control list is taken once, so controls created after this point are not
			// searched.
			List<Control> all = controls(dialog.getShell());
			for (int a = 1; a < args.length; a++) {
				// The split is at the first '=', so VALUE may contain '=': "Path=a=b" gives label
				// "Path" and value "a=b". An argument without '=' throws.
				String label = args[a].substring(0, args[a].indexOf('=')), value = args[a].substring(label.length() + 1);
				int i = 0;
				// This finds the first Label or Button, in layout order, whose text starts with
				// LABEL, so an earlier field with the same prefix wins. No match runs off the list
				// and throws.
				while (!(all.get(i) instanceof Label || all.get(i) instanceof Button) || !text(all.get(i)).startsWith(label))
					i++;
				// Anything but "true" (any case) clears the box. The event lets the page see the
				// new state.
				if (all.get(i) instanceof Button) { // a check box carries its label
					((Button) all.get(i)).setSelection(Boolean.parseBoolean(value));
					press((Button) all.get(i));
					continue;
				}
				// The first Text, Combo, or Button with exactly VALUE as its text after the label
				// takes the value. This search is not limited to the label's own field.
				for (Control c : all.subList(i + 1, all.size())) {
					if (c instanceof Text) {
						((Text) c).setText(value);
					} else if (c instanceof Combo) {
						((Combo) c).select(((Combo) c).indexOf(value));
						c.notifyListeners(SWT.Selection, null);
					} else if (!(c instanceof Button) || !text(c).equals(value)) {
						continue;
					} else { // a radio button of the group
						// Every sibling is cast to Button, so the radio group's parent must hold
						// only buttons.
						for (Control r : c.getParent().getChildren())
							((Button) r).setSelection(r == c);
						press((Button) c);
					}
					break;
				}
			}
			if (args.length > 1) {
				System.out.println("after:"); //$NON-NLS-1$
				show(dialog.getShell());
			}
			// The screenshot is taken before OK, because OK closes the dialog.
			settle();
			Workbench.screenshot(args[0]);
			// OK is found by its button id rather than its text. Pressing it runs the pages' OK
			// handling.
			for (Control c : all)
				if (c instanceof Button && Integer.valueOf(IDialogConstants.OK_ID).equals(c.getData()))
					press((Button) c);
			// The store is read after OK, so it shows what the pages saved.
			IEclipsePreferences store = InstanceScope.INSTANCE.getNode(CORE);
			for (String key : store.keys())
				System.out.println("store " + key + "=" + store.get(key, null)); //$NON-NLS-1$ //$NON-NLS-2$
			return 0;
		});
	}

	/** The bundle contributing the tool-chain's buildDefinitions element. */
	private static String contributor(String toolChainId) {
		// Breadth-first search through every element of every buildDefinitions extension. The
		// first toolChain with that id decides the bundle.
		List<IConfigurationElement> todo = new ArrayList<>(List.of(Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.eclipse.cdt.managedbuilder.core.buildDefinitions"))); //$NON-NLS-1$
		while (!todo.isEmpty()) {
			IConfigurationElement e = todo.remove(0);
			if (e.getName().equals("toolChain") && toolChainId.equals(e.getAttribute("id"))) //$NON-NLS-1$ //$NON-NLS-2$
				return e.getContributor().getName();
			todo.addAll(List.of(e.getChildren()));
		}
		throw new IllegalArgumentException("no tool-chain " + toolChainId); //$NON-NLS-1$
	}

	/** The bundle's cPropertyTab tab. */
	private static IConfigurationElement tabOf(String bundle) {
		// Only the first tab from that bundle, in registry order, is used.
		for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.cdt.ui.cPropertyTab")) //$NON-NLS-1$
			if (e.getContributor().getName().equals(bundle))
				return e;
		throw new IllegalArgumentException("no property tab in " + bundle); //$NON-NLS-1$
	}

	/** Lets GTK finish drawing (check marks fade in) before the screenshot. */
	private static void settle() throws InterruptedException {
		// Pumps events for 500 ms, sleeping 20 ms whenever the queue is empty. This must run on
		// the display thread.
		for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end;)
			if (!Display.getCurrent().readAndDispatch())
				Thread.sleep(20);
	}

	/**
	 * This only sends the event and changes no state, so callers set the selection first.
	 */
	private static void press(Button b) {
		b.notifyListeners(SWT.Selection, null);
	}

	/** The control and all below it, in the order they are laid out. */
	private static List<Control> controls(Control c) {
		// Pre-order and including c itself: a label comes before the fields laid out after it.
		List<Control> r = new ArrayList<>(List.of(c));
		if (c instanceof Composite)
			for (Control child : ((Composite) c).getChildren())
				r.addAll(controls(child));
		return r;
	}

	private static String text(Control c) {
		// Other control types give "", so tables and composites never match a label.
		return c instanceof Label ? ((Label) c).getText() : c instanceof Button ? ((Button) c).getText()
				: c instanceof Text ? ((Text) c).getText() : c instanceof Combo ? ((Combo) c).getText() : ""; //$NON-NLS-1$
	}

	/** One line per visible text: labels, fields, buttons (radio/check with [x] when set), table rows (* = marked). */
	private static void show(Shell shell) {
		// Invisible controls are skipped, and a Text is printed even when empty. A table row is
		// marked "*" when it has an image.
		for (Control c : controls(shell)) {
			if (!c.isVisible())
				continue;
			String kind = c.getClass().getSimpleName().toLowerCase();
			if (c instanceof Button && (c.getStyle() & (SWT.RADIO | SWT.CHECK)) != 0)
				System.out.println("  " + kind + " " + text(c) + (((Button) c).getSelection() ? " [x]" : " [ ]")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			else if (!text(c).isEmpty() || c instanceof Text)
				System.out.println("  " + kind + " " + text(c)); //$NON-NLS-1$ //$NON-NLS-2$
			else if (c instanceof Table)
				for (TableItem t : ((Table) c).getItems())
					System.out.println("  row " + (t.getImage() != null ? "* " : "  ") + t.getText()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}
}
