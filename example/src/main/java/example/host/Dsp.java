package example.host;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.internal.C;
import org.eclipse.swt.internal.gtk.GTK;
import org.eclipse.swt.internal.gtk.OS;
import org.eclipse.swt.internal.gtk3.GTK3;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.actions.CompoundContributionItem;
import org.eclipse.ui.menus.CommandContributionItem;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.services.IEvaluationService;

/**
 * Sub-command dsp ID [ARGS]: what the IDE does with 003's platform-file menu. Project "p" on the tool-chain (two
 * configurations) is selected in a view of a real workbench window (none for ID modify); the menu's visibleWhen is
 * evaluated, its items built, the one with parameter id=ID is chosen (command and handler services run it) and the
 * dialogs that open are driven as a user would, each saved as a screenshot. IDs joined by commas run one after
 * another in the same window. ARGS: shots=DIR, toolchain=ID,
 * file=PATH (what a file chooser is given), field=PATH (typed in select's file field), import=PATH,
 * answer=yes|no|yes to all|no to all (overwrite questions), all (select: all configurations),
 * *NAME:=VALUE (a row edited, or added; an empty VALUE leaves the value field as it is), OPTION_ID=VALUE (set in each
 * configuration first).
 */
class Dsp {

	private static final String MENU = "com.intel.compiler.cdt.managedbuilder.oneapi.DSPMenu";
	private static final String PLATFORM = "intel.compilestep.oneapi.platform";
	/**
	 * choose holds what the next dialog or file chooser is given. It switches between file,
	 * "NAME\nVALUE" for the variable dialog, and the import file.
	 */
	private static String shots = ".", file, field, importFile, answer = "No", choose;
	private static boolean all, running;
	private static final Map<String, String> vars = new LinkedHashMap<>();
	/**
	 * Shells already acted on. The workbench window's shell is added first, so poll never treats
	 * it as a dialog.
	 */
	private static final Set<Object> done = new HashSet<>();
	private static int shot;
	/**
	 * The GTK chooser that was given its file on the previous poll, or 0. The next poll that finds
	 * it visible accepts it.
	 */
	private static long armed;

	/** The part the project is selected in, as in the Project Explorer. */
	public static class View extends ViewPart {
		static ISelection selection = StructuredSelection.EMPTY;

		@Override
		public void createPartControl(Composite parent) {
			ListViewer viewer = new ListViewer(parent);
			viewer.setContentProvider(ArrayContentProvider.getInstance());
			viewer.setInput(ResourcesPlugin.getWorkspace().getRoot().getProjects());
			viewer.setSelection(selection);
			getSite().setSelectionProvider(viewer);
		}

		@Override
		public void setFocus() {
		}
	}

	static int run(String[] args) throws Exception {
		String ids = args[0], toolChain = "intel.toolchain.oneapi.base";
		List<String> settings = new ArrayList<>();
		for (int i = 1; i < args.length; i++) {
			// v is everything after the first '='. An argument without '=' gives indexOf -1, so v
			// is then the whole argument.
			String a = args[i], v = a.substring(a.indexOf('=') + 1);
			// The key keeps the leading '*' and the ':' before '='. "*CC:=icx" gives key "*CC:"
			// and value "icx", and the key is matched against the table's first column.
			if (a.startsWith("*"))
				vars.put(a.substring(0, a.indexOf(":=") + 1), a.substring(a.indexOf(":=") + 2));
			else if (a.equals("all"))
				all = true;
			else if (a.startsWith("shots="))
				shots = v;
			else if (a.startsWith("toolchain="))
				toolChain = v;
			else if (a.startsWith("file="))
				file = new File(v).getAbsolutePath();
			else if (a.startsWith("field="))
				field = v;
			else if (a.startsWith("import="))
				importFile = new File(v).getAbsolutePath();
			else if (a.startsWith("answer="))
				answer = v;
			else
				settings.add(a);
		}
		new File(shots).mkdirs();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("p");
		if (!project.exists())
			project.create(null);
		project.open(null);
		// Unlike Projects.make, this always makes the project anew with two configurations, Debug
		// and Release.
		ManagedBuildManager.createManagedProject(project, toolChain, "Debug", "Release");
		IConfiguration[] cfgs = ManagedBuildManager.getBuildInfo(project).getManagedProject().getConfigurations();
		// Settings go into every configuration. An option id no holder has is ignored here,
		// because set's result is not checked.
		for (IConfiguration cfg : cfgs)
			for (String s : settings)
				Projects.set(cfg, s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
		return Workbench.run(window -> {
			ISelectionProvider view = window.getActivePage().showView("example.host.projects").getSite().getSelectionProvider();
			Display display = window.getShell().getDisplay();
			// The window's own shell is never a dialog to act on.
			done.add(window.getShell());
			for (String id : ids.split(",")) {
				// For "modify" the view has an empty selection, so the menu is evaluated with no
				// project selected.
				view.setSelection(id.equals("modify") ? StructuredSelection.EMPTY : new StructuredSelection(project));
				IConfigurationElement menu = null;
				for (IConfigurationElement c : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.menus"))
					for (IConfigurationElement m : c.getChildren("menu"))
						if (MENU.equals(m.getAttribute("id")))
							menu = m;
				// the workbench shows the menu when its visibleWhen holds in the window's current state
				boolean visible = ExpressionConverter.getDefault().perform(menu.getChildren("visibleWhen")[0].getChildren()[0])
						.evaluate(window.getService(IEvaluationService.class).getCurrentState()) == EvaluationResult.TRUE;
				System.out.println("menu " + menu.getAttribute("label") + " visible=" + visible);
				// Returning here also skips the remaining ids and the file listing.
				if (!visible)
					return 0;
				Menu popup = new Menu(window.getShell(), SWT.POP_UP);
				((CompoundContributionItem) menu.getChildren("dynamic")[0].createExecutableExtension("class")).fill(popup, -1);
				MenuItem chosen = null;
				for (MenuItem item : popup.getItems()) {
					// Every item must carry a CommandContributionItem with an "id" parameter. The
					// last item whose id matches is chosen.
					String param = ((CommandContributionItem) item.getData()).getCommand().getParameterMap().get("id").toString();
					System.out.println("item " + item.getText() + " -> id=" + param);
					if (id.equals(param))
						chosen = item;
				}
				Workbench.screenshot(shots + "/" + shot++ + "-window.png");
				// running is set and the first poll scheduled before the selection is sent. The
				// handler's dialogs block in their own event loops, and the timer keeps polling
				// from inside them. choose starts at file for each id.
				running = true;
				choose = file;
				poll(display);
				chosen.notifyListeners(SWT.Selection, new Event());
				// With running false, the next timer tick does not reschedule itself.
				running = false;
			}
			// The given file comes first. A path shared by several configurations is printed once.
			Set<String> files = new LinkedHashSet<>();
			if (file != null)
				files.add(file);
			for (IConfiguration cfg : cfgs) {
				IOption opt = cfg.getToolChain().getOptionBySuperClassId(PLATFORM);
				// opt is null when the tool-chain has no such option.
				String value = opt == null ? null : (String) opt.getValue();
				System.out.println("configuration " + cfg.getName() + " " + PLATFORM + " = " + value);
				if (value != null && !value.isEmpty())
					files.add(value);
			}
			for (String f : files)
				if (new File(f).isFile())
					System.out.print("file " + f + ":\n" + Files.readString(new File(f).toPath()) + "end of file\n");
			return 0;
		});
	}

	/** Acts on the newest dialog not yet handled; runs again while the command runs, also inside dialogs' loops. */
	private static void poll(Display display) {
		if (!running)
			return;
		// The next poll is scheduled before acting, because act may block in a dialog's loop that
		// still needs polling.
		display.timerExec(300, () -> poll(display));
		Shell top = null;
		for (Shell s : display.getShells())
			if (s.isVisible() && !done.contains(s) && s.getData() instanceof Window)
				top = s;
		if (top != null) {
			// The shell is marked done before act, so polls from the nested loops that act starts
			// skip it.
			done.add(top);
			act(top, top.getData().getClass().getSimpleName());
		} else
			chooser();
	}

	private static void act(Shell shell, String kind) {
		System.out.println("dialog " + kind + " \"" + shell.getText() + "\"");
		Button ok = shell.getDefaultButton(); // before a click makes the clicked button the default one
		Workbench.screenshot(shots + "/" + shot++ + "-" + kind + ".png");
		switch (kind) {
		case "DSPOptionDialog":
			Table table = find(shell, Table.class, null);
			for (Map.Entry<String, String> v : vars.entrySet()) {
				int row = -1;
				for (int i = 0; i < table.getItemCount(); i++)
					if (table.getItem(i).getText(0).equals(v.getKey()))
						row = i;
				// Set before the click, because Add... and Edit... open DSPSetVarDialog, whose
				// handling reads choose.
				choose = v.getKey() + "\n" + v.getValue(); // what the variable dialog gets
				if (row >= 0) {
					table.setSelection(row);
					table.notifyListeners(SWT.Selection, new Event());
					click(find(shell, Button.class, "Edit..."));
				} else
					click(find(shell, Button.class, "Add..."));
			}
			if (importFile != null) {
				choose = importFile;
				click(find(shell, Button.class, "Import Settings..."));
			}
			for (int i = 0; i < table.getItemCount(); i++)
				System.out.println("  row " + table.getItem(i).getText(0) + " = " + table.getItem(i).getText(1));
			Workbench.screenshot(shots + "/" + shot++ + "-" + kind + "-filled.png");
			// After the variables and import, later file choosers get file again.
			choose = file;
			break;
		case "DSPSetVarDialog":
			String[] nv = choose.split("\n", 2);
			Text name = find(shell, Text.class, null);
			// On Edit the name field is read-only, so only the value is typed.
			if (name.getEditable())
				type(name, nv[0]);
			if (!nv[1].isEmpty())
				type(find(shell, StyledText.class, null), nv[1]);
			Workbench.screenshot(shots + "/" + shot++ + "-" + kind + "-filled.png");
			break;
		case "DSPCopyOverwriteDialog":
			for (Label l : Workbench.controls(shell, Label.class))
				System.out.println("  text " + l.getText());
			click(find(shell, Button.class, answer));
			// The answer button closes the dialog itself, so ok is not clicked.
			return;
		case "DSPSetFileDialog":
			System.out.println("  field " + find(shell, Text.class, null).getText());
			if (file != null)
				click(find(shell, Button.class, "Browse..."));
			if (field != null)
				type(find(shell, Text.class, null), field);
			Button check = find(shell, Button.class, "Use in all configurations");
			check.setSelection(all);
			// setSelection sends no event, so the Selection listeners are told by hand.
			check.notifyListeners(SWT.Selection, new Event());
			System.out.println("  field " + find(shell, Text.class, null).getText());
			Workbench.screenshot(shots + "/" + shot++ + "-" + kind + "-filled.png");
			break;
		default:
			for (Label l : Workbench.controls(shell, Label.class))
				if (!l.getText().isEmpty())
					System.out.println("  text " + l.getText());
		}
		click(ok);
	}

	/** A field as a user fills it: focus in, the text typed (the next control focused takes the focus out). */
	private static void type(Control c, String text) {
		c.setFocus();
		if (c instanceof Text)
			((Text) c).setText(text);
		else
			((StyledText) c).setText(text);
	}

	private static void click(Button b) {
		b.setFocus();
		b.notifyListeners(SWT.Selection, new Event());
	}

	/**
	 * Button texts are compared ignoring case and '&' mnemonic markers. A non-null text casts to
	 * Button, so pass text only for buttons. A null text returns the first control of the type.
	 */
	private static <T extends Control> T find(Composite parent, Class<T> type, String text) {
		for (T c : Workbench.controls(parent, type))
			if (text == null || text.equalsIgnoreCase(((Button) c).getText().replace("&", "")))
				return c;
		throw new IllegalStateException("no " + type.getSimpleName() + " " + text + " in " + parent);
	}


	/** The file chooser (a GTK dialog, no SWT shell): the file is given to it, then, at the next look, accepted. */
	private static void chooser() {
		// Two polls per chooser, 300 ms apart. The first sets the file and the second accepts it.
		// An existing file is selected by URI; otherwise its path is set as the name to save.
		// Strings get a trailing NUL because GTK takes C strings.
		long list = GTK.gtk_window_list_toplevels();
		for (long l = list; l != 0; l = OS.g_list_next(l)) {
			long w = OS.g_list_data(l);
			if (!GTK.gtk_widget_get_visible(w) || !"GtkFileChooserDialog".equals(string(OS.G_OBJECT_TYPE_NAME(w))))
				continue;
			if (w != armed) {
				armed = w;
				if (new File(choose).exists())
					GTK3.gtk_file_chooser_set_uri(w, (new File(choose).toURI().toString() + "\0").getBytes(StandardCharsets.UTF_8));
				else
					GTK.gtk_file_chooser_set_current_name(w, (choose + "\0").getBytes(StandardCharsets.UTF_8));
			} else {
				armed = 0;
				Workbench.screenshot(shots + "/" + shot++ + "-FileDialog.png");
				System.out.println("file chooser -> " + choose);
				OS.g_signal_emit_by_name(w, "response\0".getBytes(StandardCharsets.UTF_8), GTK.GTK_RESPONSE_ACCEPT);
			}
		}
		// The list returned by gtk_window_list_toplevels is freed by the caller.
		OS.g_list_free(list);
	}

	private static String string(long p) {
		// Reads a NUL-terminated C string.
		byte[] b = new byte[C.strlen(p)];
		C.memmove(b, p, b.length);
		return new String(b, StandardCharsets.UTF_8);
	}
}
