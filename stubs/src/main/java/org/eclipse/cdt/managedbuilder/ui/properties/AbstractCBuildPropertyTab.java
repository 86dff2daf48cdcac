/* Stand-in for Eclipse CDT, which no registry serves here: only the members the plug-ins call. */
package org.eclipse.cdt.managedbuilder.ui.properties;

import org.eclipse.cdt.core.settings.model.ICMultiResourceDescription;
import org.eclipse.cdt.core.settings.model.ICResourceDescription;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.ManagedBuildManager;
import org.eclipse.cdt.ui.newui.ICPropertyProvider;
import org.eclipse.cdt.ui.newui.ICPropertyTab;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Base of a managed build property tab. A host calls createControls(parent, provider), then
 * handleTabEvent(UPDATE, configuration) to show a configuration and APPLY/OK/DEFAULTS/CANCEL as its
 * buttons are pressed.
 */
public abstract class AbstractCBuildPropertyTab implements ICPropertyTab {
	protected Composite usercomp;
	protected ICPropertyProvider page;
	private ICResourceDescription resDesc;
	private Button[] buttons = new Button[0];

	@Override
	public void createControls(Composite parent, ICPropertyProvider provider) {
		// A null provider is replaced here by one that reports multi-configuration from the shown
		// description and ignores messages, whereas CDT's tab keeps the provider it is given.
		page = provider != null ? provider : new ICPropertyProvider() {
			@Override
			public boolean isMultiCfg() {
				return resDesc instanceof ICMultiResourceDescription;
			}

			@Override
			public void handleMessage(int code, Object data) {
			}
		};
		createControls(parent);
	}

	protected void createControls(Composite parent) {
		usercomp = new Composite(parent, SWT.NONE);
		if (parent.getLayout() instanceof GridLayout)
			usercomp.setLayoutData(new GridData(GridData.FILL_BOTH));
	}

	protected Label setupLabel(Composite c, String name, int span, int mode) {
		Label l = new Label(c, SWT.NONE);
		l.setText(name);
		GridData gd = new GridData(mode);
		gd.horizontalSpan = span;
		l.setLayoutData(gd);
		return l;
	}

	/** A column of push buttons; pressing one calls buttonPressed with its index. */
	protected void initButtons(Composite c, String[] names) {
		c.setLayout(new GridLayout(1, false));
		buttons = new Button[names.length];
		for (int i = 0; i < names.length; i++) {
			final int n = i;
			buttons[i] = new Button(c, SWT.PUSH);
			buttons[i].setText(names[i]);
			buttons[i].setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			buttons[i].addListener(SWT.Selection, e -> buttonPressed(n));
		}
	}

	protected void buttonPressed(int i) {
	}

	protected void buttonSetEnabled(int i, boolean enabled) {
		if (i < buttons.length)
			buttons[i].setEnabled(enabled);
	}

	protected boolean buttonIsEnabled(int i) {
		return i < buttons.length && buttons[i].isEnabled();
	}

	protected abstract void performApply(ICResourceDescription src, ICResourceDescription dst);

	protected abstract void performDefaults();

	protected abstract void updateData(ICResourceDescription cfg);

	protected abstract void updateButtons();

	@Override
	public void handleTabEvent(int kind, Object data) {
		switch (kind) {
		case APPLY: performApply(resDesc, (ICResourceDescription) data); break;
		case DEFAULTS: performDefaults(); break;
		case UPDATE: resDesc = (ICResourceDescription) data; updateData(resDesc); break;
		case VISIBLE: usercomp.setVisible(data != null); break;
		case DISPOSE: usercomp.dispose(); break;
		// OK and CANCEL fall through here and do nothing, whereas CDT's tab calls performOK and
		// performCancel for them.
		default:
		}
	}

	@Override
	public boolean canBeVisible() {
		return true;
	}

	public ICResourceDescription getResDesc() {
		return resDesc;
	}

	/** The managed configuration of the description shown. */
	public IConfiguration getCfg() {
		return resDesc == null ? null : ManagedBuildManager.getConfigurationForDescription(resDesc.getConfiguration());
	}
}
