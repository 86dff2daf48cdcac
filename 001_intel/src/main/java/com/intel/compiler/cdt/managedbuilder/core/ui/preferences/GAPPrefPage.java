/*
 * Defines a preference page whose field editors edit GAP settings in the plugin's preference
 * store, plus getters that read those settings back from the same static store. The constructor
 * registers defaults before any editor loads, and createFieldEditors builds the level, suppress,
 * output-file and prompt-control editors. Picking a prompt-control value, or restoring defaults,
 * rewrites five prompt flags at once: all true for show-all and show-each, all false for
 * show-none. The store and the combo editor are static, so every page instance shares them.
 */
package com.intel.compiler.cdt.managedbuilder.core.ui.preferences;

import com.intel.compiler.cdt.managedbuilder.core.CppActivator;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.ComboFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.RadioGroupFieldEditor;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class GAPPrefPage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

    /**
     * These strings are the keys saved in the store, so renaming one leaves previously saved
     * values under the old key.
     */
    public static final String GAP_Level = "GAP Level";
    public static final String GAP_Suppress = "GAP Suppress";
    public static final String GAP_FileOn = "GAP File";
    public static final String GAP_OutFile = "GAP OutFile";

    private static final String GAP_PromptControl = "GAP Prompt Control";
    /**
     * Prompt-control values are stored as strings; the combo maps its labels to these, and
     * propertyChange, isShowAll and isShowNone compare against them.
     */
    private static final String GAP_ShowAll = "1";
    private static final String GAP_ShowEach = "0";
    private static final String GAP_ShowNone = "-1";

    public static final String GAP_Prompt = "GAP Prompt";
    public static final String GAP_WarnSingleLine = "GAP Warn Single Line";
    public static final String GAP_Complete = "GAP Complete";
    public static final String GAP_PromptSave = "GAP Save Prompt";
    public static final String GAP_Save = "GAP Save Val";
    /**
     * GAP_Save is stored as an int whose registered default, 0, is neither of these two values.
     */
    public static final int GAP_AlwaysSave = 1;
    public static final int GAP_NeverSave = -1;
    public static final String GAP_WarnDup = "GAP Dup";

    private static final String EMPTY = "";
	/**
	 * Resolved once when the class is initialized, so CppActivator.getDefault() must already be
	 * non-null at that point; all getters and show methods use this one store.
	 */
	private static final IPreferenceStore store = CppActivator.getDefault().getPreferenceStore();
    /**
     * Static, so propertyChange compares against the combo created by the most recent
     * createFieldEditors call.
     */
    private static ComboFieldEditor promptControlEditor;

    public GAPPrefPage() {
        super(GRID);
        setDescription(com.intel.compiler.cdt.managedbuilder.core.Messages.getString("GAPPrefPage.12"));

        // The default "2" matches the second level radio choice; getLevel parses this string into
        // an int.
        store.setDefault(GAP_Level, "2");
        store.setDefault(GAP_Suppress, EMPTY);
        store.setDefault(GAP_FileOn,false);
        store.setDefault(GAP_OutFile, EMPTY);
        store.setDefault(GAP_PromptControl, GAP_ShowEach);

        store.setDefault(GAP_Prompt, true);
        store.setDefault(GAP_Complete, true);
        store.setDefault(GAP_WarnSingleLine, true);
        store.setDefault(GAP_PromptSave, true);
        store.setDefault(GAP_Save, 0);
        store.setDefault(GAP_WarnDup, true);

        setPreferenceStore(store);
    }

    @Override
    protected void performDefaults()
    {
        // The base call reloads the editors from defaults; showSelected then writes show-each and
        // sets the five prompt flags true, which have no editor to reset.
        super.performDefaults();
        showSelected();
    }

    @Override
    public void init(IWorkbench workbench) {

    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
    	super.propertyChange(event);
    	// Only combo changes trigger extra work; events from the other editors get just the base
    	// handling.
    	if(event.getSource().equals(promptControlEditor)){
    		// The new value is the stored string, e.g. "-1" for the first combo label, which
    		// routes to showNone; anything other than "1" or "-1" falls through to showSelected.
    		String newValue = (String)event.getNewValue();
    		if (newValue.equals(GAP_ShowAll)) {
    			showAll();
    		} else if (newValue.equals(GAP_ShowNone)) {
    			showNone();
    		} else {
    			showSelected();
    		}
    	}
    }

    @Override
    protected void createFieldEditors() {
    	RadioGroupFieldEditor levelEditor = new RadioGroupFieldEditor(
        		GAP_Level, com.intel.compiler.cdt.managedbuilder.core.Messages.getString("GAPPrefPage.0"), 4,
        		new String[][] { { com.intel.compiler.cdt.managedbuilder.core.Messages.getString("GAPPrefPage.6"), "1" }, { com.intel.compiler.cdt.managedbuilder.core.Messages.getString("GAPPrefPage.7"), "2" },
        				{ com.intel.compiler.cdt.managedbuilder.core.Messages.getString("GAPPrefPage.8"), "3" }, { com.intel.compiler.cdt.managedbuilder.core.Messages.getString("GAPPrefPage.9"), "4" } },
                getFieldEditorParent());
    	addField(levelEditor);

    	StringFieldEditor suppressEditor = new StringFieldEditor(
        		GAP_Suppress, com.intel.compiler.cdt.managedbuilder.core.Messages.getString("GAPPrefPage.1"), getFieldEditorParent());
    	addField(suppressEditor);

    	BooleanFieldEditor fileOnEditor = new BooleanFieldEditor(
        		GAP_FileOn, com.intel.compiler.cdt.managedbuilder.core.Messages.getString("GAPPrefPage.10"), BooleanFieldEditor.DEFAULT,
                getFieldEditorParent());
    	addField(fileOnEditor);

    	StringFieldEditor outFileEditor = new StringFieldEditor(
        		GAP_OutFile, com.intel.compiler.cdt.managedbuilder.core.Messages.getString("GAPPrefPage.11"), getFieldEditorParent());
    	addField(outFileEditor);


    	// GAP_Prompt, GAP_Complete, GAP_WarnSingleLine, GAP_PromptSave and GAP_WarnDup have no
    	// editor on this page; it changes them only through the show methods when this combo
    	// changes or defaults are restored.
    	promptControlEditor = new ComboFieldEditor(GAP_PromptControl,com.intel.compiler.cdt.managedbuilder.core.Messages.getString("GAPPrefPage.2"),
    							new String[][] { { com.intel.compiler.cdt.managedbuilder.core.Messages.getString("GAPPrefPage.3"), GAP_ShowNone }, { com.intel.compiler.cdt.managedbuilder.core.Messages.getString("GAPPrefPage.4"), GAP_ShowEach }, { com.intel.compiler.cdt.managedbuilder.core.Messages.getString("GAPPrefPage.5"), GAP_ShowAll } },
    							getFieldEditorParent());
    	addField(promptControlEditor);
    }

    public IPreferenceStore getStore() {
    	return store;
    }

	public String getSuppress() {
		return store.getString(GAP_Suppress);
	}

	public boolean getFileOn() {
		return store.getBoolean(GAP_FileOn);
	}

	public String getOutFile() {
		return store.getString(GAP_OutFile);
	}

	public int getLevel() {
		// Parses the stored level string, so "3" gives 3 and the default gives 2.
		return Integer.parseInt(store.getString(GAP_Level));
	}

	public String getPromptControl(){
		return store.getString(GAP_PromptControl);
	}

	public boolean isShowAll() {
		if (GAP_ShowAll.equals(getPromptControl())) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isShowNone() {
		if (GAP_ShowNone.equals(getPromptControl())) {
			return true;
		} else {
			return false;
		}
	}

	public boolean getPrompted() {
		return store.getBoolean(GAP_Prompt);
	}

	public boolean getShowComplete() {
		return store.getBoolean(GAP_Complete);
	}

	public boolean getWarnSingleLine() {
		return store.getBoolean(GAP_WarnSingleLine);
	}

	public boolean getPromptSave() {
		return store.getBoolean(GAP_PromptSave);
	}

	public int getSaveVal() {
		// Read as an int, giving the registered default 0 when nothing has been saved.
		return store.getInt(GAP_Save);
	}

	public boolean getWarnDup() {
		return store.getBoolean(GAP_WarnDup);
	}


	/**
	 * Writes straight to the store rather than through field editors; show-all and show-each set
	 * identical flags and differ only in the stored combo value.
	 */
	private static void showAll() {
		store.setValue(GAP_PromptControl, GAP_ShowAll);
		store.setValue(GAP_Prompt, true);
		store.setValue(GAP_Complete, true);
		store.setValue(GAP_WarnSingleLine, true);
		store.setValue(GAP_PromptSave, true);
		store.setValue(GAP_WarnDup, true);
	}


	private static void showSelected() {
		store.setValue(GAP_PromptControl, GAP_ShowEach);
		store.setValue(GAP_Prompt, true);
		store.setValue(GAP_Complete, true);
		store.setValue(GAP_WarnSingleLine, true);
		store.setValue(GAP_PromptSave, true);
		store.setValue(GAP_WarnDup, true);
	}


	/**
	 * Turns all five prompt flags off together with the show-none value.
	 */
	private static void showNone() {
		store.setValue(GAP_PromptControl, GAP_ShowNone);
		store.setValue(GAP_Prompt, false);
		store.setValue(GAP_Complete, false);
		store.setValue(GAP_WarnSingleLine, false);
		store.setValue(GAP_PromptSave, false);
		store.setValue(GAP_WarnDup, false);
	}

}
