package example.host;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.cdt.core.CCorePlugin;
import org.eclipse.cdt.core.cdtvariables.ICdtVariable;
import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.managedbuilder.core.IBuildObject;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IConvertManagedBuildObject;
import org.eclipse.cdt.managedbuilder.core.IHoldsOptions;
import org.eclipse.cdt.managedbuilder.core.IManagedBuildInfo;
import org.eclipse.cdt.managedbuilder.core.IManagedProject;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.IHandlerService;

/**
 * Sub-command convert ID [ARGS]: what the IDE does with 005's project converter. Workspace project "p" (made first
 * with new=PROJECT_TYPE:CONFIG,CONFIG... and OPTION_ID=VALUE set in each configuration that has the option) is
 * selected in a view of a real workbench window. ID Gnu2Intel, Intel2Gnu or Intel2Intel runs the convert command with
 * that parameter id through the handler service; the dialogs that open are driven as a user would (the wizard's Use
 * column as choose=NAME,... or choose=none, then Finish; Update Project; OK), each printed and, with shots=DIR, saved
 * as a screenshot. Any other ID runs, as CDT's Convert To does, the project type's converter whose name contains ID
 * (e.g. 9.1). Then the project's configurations with the option values and user macros set in them, the backups and the log.
 */
class Convert {

	private static final String COMMAND = "com.intel.compiler.cdt.managedbuilder.ui.convertProject";
	private static String shots, choose;
	private static int shot;
	private static boolean running;
	private static final Set<Shell> done = new HashSet<>();

	static int run(String[] args) throws Exception {
		// make stays null unless new= is given; only then is the project created before the run.
		String id = args[0], make = null;
		List<String> settings = new ArrayList<>();
		for (int i = 1; i < args.length; i++) {
			// For an argument without '=', indexOf gives -1, so v is the whole argument.
			String a = args[i], v = a.substring(a.indexOf('=') + 1);
			if (a.startsWith("new="))
				make = v;
			else if (a.startsWith("choose="))
				choose = v;
			else if (a.startsWith("shots="))
				new File(shots = v).mkdirs();
			else
				settings.add(a);
		}
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("p");
		if (make != null)
			make(project, make.split(":")[0], make.split(":")[1].split(","), settings);
		long start = System.currentTimeMillis() - 1000;
		// The selection is set before the view opens, so the view shows the project selected.
		Dsp.View.selection = new StructuredSelection(project);
		int rc = Workbench.run(window -> {
			window.getActivePage().showView("example.host.projects");
			Display display = window.getShell().getDisplay();
			// The window's own shell is marked handled, so poll never acts on it.
			done.add(window.getShell());
			// running must be true before the first poll, since poll stops rescheduling once it is
			// false.
			running = true;
			poll(display);
			IManagedProject mp = ManagedBuildManager.getBuildInfo(project).getManagedProject();
			if (List.of("Gnu2Intel", "Intel2Gnu", "Intel2Intel").contains(id)) {
				Command command = window.getService(ICommandService.class).getCommand(COMMAND);
				window.getService(IHandlerService.class)
						.executeCommand(ParameterizedCommand.generateCommand(command, Map.of("id", id)), null);
			} else
				for (IConfigurationElement e : ManagedBuildManager.getConversionElements(mp.getProjectType()).values())
					if (e.getAttribute("name").contains(id)) {
						System.out.println("converter " + e.getAttribute("name"));
						IBuildObject r = ((IConvertManagedBuildObject) e.createExecutableExtension("class")).convert(mp,
								e.getAttribute("fromId"), e.getAttribute("toId"), true);
						// Prints true when the converter returned the same managed project it was
						// given.
						System.out.println("converted " + (r == mp));
					}
			// find(null) lists every job; only jobs of com.intel classes are waited for.
			for (Job job : Job.getJobManager().find(null))
				if (job.getClass().getName().startsWith("com.intel."))
					job.join(); // the converter's save of the build settings
			// Drains pending UI events so late handlers run before polling stops.
			while (display.readAndDispatch())
				;
			// Clearing running ends the 300 ms poll chain at its next tick.
			running = false;
			return 0;
		});
		show(project, start);
		return rc;
	}

	/** What CDT's new-project wizard and option pages do: the project on the type's configurations, options set. */
	private static void make(IProject project, String type, String[] configs, List<String> settings) throws Exception {
		// An existing project is reused, but its build info and managed project are created again.
		if (!project.exists())
			project.create(null);
		project.open(null);
		ManagedBuildManager.createBuildInfo(project);
		IManagedProject mp = ManagedBuildManager.createManagedProject(project, ManagedBuildManager.getExtensionProjectType(type));
		for (String c : configs) {
			IConfiguration cfg = mp.createConfiguration(ManagedBuildManager.getExtensionConfiguration(c),
					ManagedBuildManager.calculateChildId(c, null));
			for (String s : settings)
				Projects.set(cfg, s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
		}
		// The save is forced so the converter starts from settings on disk.
		ManagedBuildManager.saveBuildInfo(project, true);
	}

	/** The project's configurations, the values and user macros set in them, the backups and this run's log. */
	private static void show(IProject project, long start) throws Exception {
		IManagedBuildInfo info = ManagedBuildManager.getBuildInfo(project);
		IManagedProject mp = info.getManagedProject();
		System.out.println("project " + project.getName() + " type=" + mp.getProjectType().getId());
		for (IConfiguration cfg : mp.getConfigurations()) {
			System.out.println("configuration " + cfg.getName() + " parent=" + cfg.getParent().getId() + " toolchain="
					+ cfg.getToolChain().getSuperClass().getId() + (cfg == info.getDefaultConfiguration() ? " active" : ""));
			for (IHoldsOptions holder : Projects.holders(cfg))
				for (IOption o : holder.getOptions())
					if (!o.isExtensionElement())
						System.out.println("  " + holder.getName() + " " + Projects.extensionId(o) + " = "
								+ Projects.text(o.getValue()));
			for (ICdtVariable m : CCorePlugin.getUserVarSupplier()
					.getMacros(CoreModel.getDefault().getProjectDescription(project).getConfigurationById(cfg.getId())))
				System.out.println("  macro " + m.getName() + " = " + m.getStringValue());
		}
		for (File f : project.getLocation().toFile().listFiles())
			if (f.getName().startsWith(".cproject_")) {
				System.out.println("file " + f.getName());
				// Every backup is listed by name; only a .log modified since start has its lines
				// printed.
				if (f.getName().endsWith(".log") && f.lastModified() >= start)
					for (String line : Files.readAllLines(f.toPath()))
						System.out.println("  log| " + line);
			}
	}

	/** Acts on the newest dialog not yet handled; runs again while the conversion runs, also inside dialogs' loops. */
	private static void poll(Display display) {
		// Once running is false no timer is rescheduled, which ends the chain.
		if (!running)
			return;
		// The next pass is scheduled before any work. A click below that opens a modal dialog
		// blocks here, and the timer keeps polling from inside that dialog's loop.
		display.timerExec(300, () -> poll(display));
		Shell top = null;
		// The last visible unhandled shell in display order is taken as the newest.
		for (Shell s : display.getShells())
			if (s.isVisible() && !done.contains(s))
				top = s;
		if (top == null)
			return;
		// Marked before acting, so a nested pass never handles the same dialog twice.
		done.add(top);
		// Shells without data print as Shell; otherwise the name is the data's class, such as
		// WizardDialog.
		String kind = top.getData() == null ? "Shell" : top.getData().getClass().getSimpleName();
		System.out.println("dialog " + kind + " \"" + top.getText() + "\"");
		for (Label l : Workbench.controls(top, Label.class))
			if (!l.getText().isEmpty())
				System.out.println("  text " + l.getText().replace("\n", "\n  text "));
		shot(kind);
		if (top.getData() instanceof WizardDialog) {
			Table table = Workbench.controls(top, Table.class).get(0);
			if (choose != null) {
				// Deselect All first, so only the chosen rows end up used. choose=none matches no
				// row and leaves everything deselected.
				click(button(top, "Deselect All"));
				for (TableItem item : table.getItems())
					for (String name : choose.split(","))
						if (item.getText(1).equals(name) || item.getText(1).startsWith(name + " ")) {
							table.setSelection(item); // scrolled to and selected by the click on its Use cell
							// Column 0 is the Use cell. A single-button press and release at its
							// centre toggles it as a user click would.
							Rectangle r = item.getBounds(0);
							Event e = new Event();
							e.button = e.count = 1;
							e.x = r.x + r.width / 2;
							e.y = r.y + r.height / 2;
							table.notifyListeners(SWT.MouseDown, e);
							table.notifyListeners(SWT.MouseUp, e);
						}
				shot(kind + "-chosen");
			}
			for (TableItem item : table.getItems())
				System.out.println("  row " + item.getText(1) + " -> " + item.getText(3));
			click(button(top, IDialogConstants.FINISH_LABEL));
		} else {
			for (Table table : Workbench.controls(top, Table.class))
				for (TableItem item : table.getItems())
					System.out.println("  row " + item.getText() + (item.getChecked() ? " checked" : ""));
			Button update = button(top, "Update Project");
			// Other dialogs are confirmed with Update Project when they have it, otherwise with
			// their default button.
			click(update != null ? update : top.getDefaultButton());
		}
	}

	private static void shot(String kind) {
		if (shots != null)
			Workbench.screenshot(shots + "/" + shot++ + "-" + kind + ".png");
	}

	private static void click(Button b) {
		// Focus comes first, as with a real click. Only the Selection event is sent, with no mouse
		// events.
		b.setFocus();
		b.notifyListeners(SWT.Selection, new Event());
	}

	private static Button button(Shell shell, String text) {
		for (Button b : Workbench.controls(shell, Button.class))
			if (b.getText().replace("&", "").equals(text.replace("&", "")))
				return b;
		// Null when the shell has no button with that text.
		return null;
	}

}
