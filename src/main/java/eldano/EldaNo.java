/*
 * Builds the main window of a graphical DFA editor: a toolbar, a File menu and a Help menu whose
 * items call shared handler methods, a scrollable workspace panel and a read-only status line. The
 * DFA being edited lives in one static WorkSpacePanel that every handler reads through getDfa,
 * checks with DFAChecker, edits through dialogs and then repaints. DFAs are saved and opened as
 * serialized objects, and opening only accepts classes from the editor's own package and the core
 * java packages. FA text files are imported through DFAParser and exported through DFAChecker. The
 * fields currentFile and currentDir carry the last location used from one Save, Open, Import or
 * Export to the next.
 */
package eldano;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.LineNumberReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.JToolBar;

/************************************************************************
 *
 * EldaNo
 * =========
 * The very core of the application. It provides the GUI for the tool.
 ************************************************************************/



public class EldaNo extends JFrame {

	//the workspace panel
	// DFA panel
	private static WorkSpacePanel workSpacePanel = new WorkSpacePanel();

	//the DFA
	private DFA dfa = new DFA();

	//current directory
	private File currentDir   = null;
	//current file
	private File currentFile  = null;

	//buttons
	private JButton buttonAddState;
	private JButton buttonAddTrans;
	private JButton buttonDeleteState;
	private JButton buttonDeleteTrans;
	private JButton buttonEditIA;
	private JButton buttonEditState;
	private JButton buttonEditTrans;
	private JButton buttonExportDFA;
	private JButton buttonImportDFA;
	private JButton buttonNewDFA;
	private JButton buttonOpenDFA;
	private JButton buttonRenameDFA;
	private JButton buttonSaveDFA;
	private JButton buttonSaveDFAAs;
	private JButton buttonSimulate;

	//file choosser
	private JFileChooser fchooser;

	//menu strip and items
	private JMenu menuFile;
	private JMenu menuHelp;

	private JMenuBar menu;

	private JMenuItem menuItemFileClose;
	private JMenuItem menuItemFileExit;
	private JMenuItem menuItemFileExport;
	private JMenuItem menuItemFileImport;
	private JMenuItem menuItemFileNew;
	private JMenuItem menuItemFileOpen;
	private JMenuItem menuItemFileSave;
	private JMenuItem menuItemFileSaveAs;
	private JMenuItem menuItemHelpAbout;
	private JMenuItem menuItemHelpContents;

	//scroll bars for the working area
	private JScrollPane scrollPane;

	//separators
	private JSeparator menuSeparator1;
	private JSeparator menuSeparator2;

	//status bar - at the bottom
	private JTextField statusBar;

	//toolbar and tool panel
	private JPanel toolPanel;
	private JToolBar toolBar;

	//separators for toolbar
	private JToolBar.Separator toolbarSeparator1;
	private JToolBar.Separator toolbarSeparator2;
	private JToolBar.Separator toolbarSeparator3;

	//arguments for displaying messages only
	private String[] args = new String[2];

/************************************************************************
 * Constructor for the tool.
 ************************************************************************/

	public EldaNo() {

		// Both scroll bars are always shown, so the viewport keeps the same size whether or not
		// the view is larger than it.
		scrollPane = new JScrollPane(workSpacePanel, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

		// This is the same text that setStatus puts back when it is given null or empty text.
		statusBar = new JTextField("Graphical DFA Editor");

		toolPanel = new JPanel();
		toolBar = new JToolBar();

		// The icon paths are relative, so ImageIcon looks for them in the working directory the
		// program is started from.
		buttonNewDFA = new JButton(new ImageIcon("icons/newfile.gif"));
		buttonOpenDFA = new JButton(new ImageIcon("icons/openfile.gif"));
		buttonSaveDFA = new JButton(new ImageIcon("icons/savefile.gif"));
		buttonSaveDFAAs = new JButton(new ImageIcon("icons/savefileas.gif"));
		buttonImportDFA = new JButton(new ImageIcon("icons/import.gif"));
		buttonExportDFA = new JButton(new ImageIcon("icons/export.gif"));
		buttonAddState = new JButton(new ImageIcon("icons/addstate.gif"));
		buttonEditState = new JButton(new ImageIcon("icons/editstate.gif"));
		buttonDeleteState = new JButton(new ImageIcon("icons/deletestate.gif"));
		buttonAddTrans = new JButton(new ImageIcon("icons/addtransition.gif"));
		buttonEditTrans = new JButton(new ImageIcon("icons/edittransition.gif"));
		buttonDeleteTrans = new JButton(new ImageIcon("icons/deletetransition.gif"));
		buttonEditIA = new JButton(new ImageIcon("icons/editalphabet.gif"));
		buttonRenameDFA = new JButton(new ImageIcon("icons/renamedfa.gif"));
		buttonSimulate = new JButton(new ImageIcon("icons/simulate.gif"));

		toolbarSeparator1 = new JToolBar.Separator();
		toolbarSeparator2 = new JToolBar.Separator();
		toolbarSeparator3 = new JToolBar.Separator();

		this.menu = new JMenuBar();
		menuFile = new JMenu("File");

		menuItemFileNew = new JMenuItem("New File", KeyEvent.VK_N);
		menuItemFileOpen = new JMenuItem("Open File", KeyEvent.VK_O);
		menuItemFileSave = new JMenuItem("Save File", KeyEvent.VK_S);
		menuItemFileSaveAs = new JMenuItem("Save File As...", KeyEvent.VK_A);
		menuItemFileClose = new JMenuItem("Close File", KeyEvent.VK_C);
		menuItemFileImport = new JMenuItem("Import DFA", KeyEvent.VK_I);
		menuItemFileExport = new JMenuItem("Export DFA", KeyEvent.VK_E);
		menuItemFileExit = new JMenuItem("Exit", KeyEvent.VK_X);

		menuHelp = new JMenu("Help");

		menuItemHelpContents = new JMenuItem("Contents", KeyEvent.VK_C);
		menuItemHelpAbout = new JMenuItem("About", KeyEvent.VK_A);

		menuSeparator1 = new JSeparator();
		menuSeparator2 = new JSeparator();

		toolPanel.setLayout(new BorderLayout());
		// The toolbar stays fixed under the menu bar and cannot be dragged off as a separate
		// window.
		toolBar.setFloatable(false);

		// Zero insets let each toolbar button shrink to the size of its icon.
		buttonNewDFA.setMargin(new java.awt.Insets(0,0,0,0));
		buttonNewDFA.setToolTipText("Create New DFA");

		buttonNewDFA.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				newDFAActionPerformed();
			}
		});

		toolBar.add(buttonNewDFA);

		buttonOpenDFA.setMargin(new java.awt.Insets(0,0,0,0));
		buttonOpenDFA.setToolTipText("Open DFA File");

		buttonOpenDFA.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				openDFAActionPerformed();
			}
		});

		toolBar.add(buttonOpenDFA);

		buttonSaveDFA.setMargin(new java.awt.Insets(0,0,0,0));
		buttonSaveDFA.setToolTipText("Save DFA File");

		buttonSaveDFA.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				// Save passes the file that was last opened or saved. When that is still null,
				// saveDFAActionPerformed opens the chooser, so Save acts like Save As for a DFA
				// that has no file yet.
				saveDFAActionPerformed(currentFile);
			}
		});

		toolBar.add(buttonSaveDFA);

		buttonSaveDFAAs.setMargin(new java.awt.Insets(0,0,0,0));
		buttonSaveDFAAs.setToolTipText("Save DFA File As");

		buttonSaveDFAAs.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				// Passing null always opens the chooser, even when a current file is set. A
				// successful save then makes the chosen file the target of later Saves.
				saveDFAActionPerformed(null);
			}
		});

		toolBar.add(buttonSaveDFAAs);

		buttonImportDFA.setMargin(new java.awt.Insets(0,0,0,0));
		buttonImportDFA.setToolTipText("Import FA File");

		buttonImportDFA.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				importDFAActionPerformed();
			}
		});

		toolBar.add(buttonImportDFA);

		buttonExportDFA.setMargin(new java.awt.Insets(0,0,0,0));
		buttonExportDFA.setToolTipText("Export to FA File");

		buttonExportDFA.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				exportDFAActionPerformed();
			}
		});

		toolBar.add(buttonExportDFA);

		// The separators split the toolbar into four groups: file actions, state actions,
		// transition actions, and actions on the whole DFA.
		toolBar.add(toolbarSeparator1);

		buttonAddState.setMargin(new java.awt.Insets(0,0,0,0));
		buttonAddState.setToolTipText("Add State");

		buttonAddState.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				addStateActionPerformed();
			}
		});

		toolBar.add(buttonAddState);

		buttonEditState.setMargin(new java.awt.Insets(0,0,0,0));
		buttonEditState.setToolTipText("Edit State");

		buttonEditState.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				editStateActionPerformed();
			}
		});

		toolBar.add(buttonEditState);

		buttonDeleteState.setMargin(new java.awt.Insets(0,0,0,0));
		buttonDeleteState.setToolTipText("Delete State");

		buttonDeleteState.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				deleteStateActionPerformed();
			}
		});

		toolBar.add(buttonDeleteState);

		toolBar.add(toolbarSeparator2);

		buttonAddTrans.setMargin(new java.awt.Insets(0,0,0,0));
		buttonAddTrans.setToolTipText("Add Transition");

		buttonAddTrans.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				addTransitionActionPerformed();
			}
		});

		toolBar.add(buttonAddTrans);

		buttonEditTrans.setMargin(new java.awt.Insets(0,0,0,0));
		buttonEditTrans.setToolTipText("Edit Transition");

		buttonEditTrans.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				editTransitionActionPerformed();
			}
		});

		toolBar.add(buttonEditTrans);

		buttonDeleteTrans.setMargin(new java.awt.Insets(0,0,0,0));
		buttonDeleteTrans.setToolTipText("Delete Transition");

		buttonDeleteTrans.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				deleteTransitionActionPerformed();
			}
		});

		toolBar.add(buttonDeleteTrans);

		toolBar.add(toolbarSeparator3);

		buttonEditIA.setToolTipText("Edit Input Alphabet");
		buttonEditIA.setMargin(new java.awt.Insets(0,0,0,0));

		buttonEditIA.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				editInputAlphabetActionPerformed();
			}
		});

		toolBar.add(buttonEditIA);

		buttonRenameDFA.setToolTipText("Rename DFA");
		buttonRenameDFA.setMargin(new java.awt.Insets(0,0,0,0));

		buttonRenameDFA.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				renameDFAActionPerformed();
			}
		});

		toolBar.add(buttonRenameDFA);

		buttonSimulate.setToolTipText("Simulate DFA");
		buttonSimulate.setMargin(new java.awt.Insets(0,0,0,0));

		buttonSimulate.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				simulateActionPerformed();
			}
		});

		toolBar.add(buttonSimulate);

		toolPanel.add(toolBar, BorderLayout.CENTER);

		menuFile.setText("File");

		menuItemFileNew.setIcon(new ImageIcon("icons/newfile.gif"));

		menuItemFileNew.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				newDFAActionPerformed();
			}
		});

		// Each menu item calls the same handler as its matching toolbar button, so both paths act
		// the same way.
		menuFile.add(menuItemFileNew);

		menuItemFileOpen.setIcon(new ImageIcon("icons/openfile.gif"));

		menuItemFileOpen.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				openDFAActionPerformed();
			}
		});

		menuFile.add(menuItemFileOpen);

		menuItemFileSave.setIcon(new ImageIcon("icons/savefile.gif"));

		menuItemFileSave.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				saveDFAActionPerformed(currentFile);
			}
		});

		menuFile.add(menuItemFileSave);

		menuItemFileSaveAs.setIcon(new ImageIcon("icons/savefileas.gif"));

		menuItemFileSaveAs.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				saveDFAActionPerformed(null);
			}
		});

		menuFile.add(menuItemFileSaveAs);

		// Close has no toolbar button, so this menu item is the only way to reach
		// closeDFAActionPerformed.
		menuItemFileClose.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				closeDFAActionPerformed();
			}
		});

		menuFile.add(menuItemFileClose);
		menuFile.add(menuSeparator1);

		menuItemFileImport.setIcon(new ImageIcon("icons/import.gif"));

		menuItemFileImport.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				importDFAActionPerformed();
			}
		});

		menuFile.add(menuItemFileImport);

		menuItemFileExport.setIcon(new ImageIcon("icons/export.gif"));

		menuItemFileExport.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				exportDFAActionPerformed();
			}
		});

		menuFile.add(menuItemFileExport);
		menuFile.add(menuSeparator2);

		menuItemFileExit.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				// File > Exit and the window's close button both go through exitActionPerformed,
				// so both show the same save prompt.
				exitActionPerformed();
			}
		});

		menuFile.add(menuItemFileExit);

		this.menu.add(menuFile);

		menuItemHelpContents.setIcon(new ImageIcon("icons/help.gif"));

		menuItemHelpAbout.setIcon(new ImageIcon("icons/about.gif"));

		menuItemHelpAbout.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				aboutActionPerformed();
			}
		});

		menuHelp.add(menuItemHelpAbout);

		// Alt+F and Alt+H open the menus. The item mnemonics set earlier only apply inside an open
		// menu, which is why Close File and Contents can both use C.
		menuFile.setMnemonic(KeyEvent.VK_F);
		menuHelp.setMnemonic(KeyEvent.VK_H);
		this.menu.add(menuHelp);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The frame is centred before it is maximized. For example, on a 1920x1080 screen an
		// 800x600 frame is placed at (560, 240). These bounds are the size the frame takes when it
		// is restored from maximized.
		this.setBounds((screenSize.width-800)/2, (screenSize.height-600)/2, 800, 600);
		this.setExtendedState(JFrame.MAXIMIZED_BOTH); //maximized

		// The panel's preferred size is set to its maximum size, so the scroll pane lays it out at
		// that size and the user can scroll over the whole drawing area.
		workSpacePanel.setPreferredSize(workSpacePanel.getMaximumSize());

		this.getContentPane().add(scrollPane, BorderLayout.CENTER);
		this.getContentPane().add(toolPanel, BorderLayout.NORTH);

		statusBar.setEditable(false);
		this.getContentPane().add(statusBar, BorderLayout.SOUTH);

		this.setJMenuBar(this.menu);
		// DO_NOTHING_ON_CLOSE leaves closing to the window listener below. Without it, the default
		// would hide the window whatever the user answers at the save prompt.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		//the close button asks first, as File > Exit does
		this.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent evt){
				exitActionPerformed();
			}
		});
		this.setFont(new Font("Arial", Font.PLAIN, 10));
		this.setForeground(Color.black);
		this.setTitle("Graphical DFA Editor");

	}

/************************************************************************
 * Set the position for the dialog boxes.
 *
 * @param dialog the dialog box which would be displayed
 *
 * @return the [left, top] where to draw the dialog box
 ************************************************************************/

	public int[] getCenter(JDialog dialog) {

		// The position comes only from the dialog's current size and the screen size, not from
		// where the frame is. So the dialog must already have its size when this is called; a 0x0
		// dialog would get its top-left corner at the screen centre.
		int c[] = new int[2];

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int screenWidth = screenSize.width;
		int screenHeight = screenSize.height;
		Dimension size = dialog.getSize();
		// Example: a 400x300 dialog on a 1920x1080 screen gives [760, 390]. A width of 401 gives
		// 759, because integer division drops the half pixel. A dialog larger than the screen gets
		// negative coordinates.
		c[0] = (screenWidth - size.width) / 2;
		c[1] = (screenHeight - size.height) / 2;
		return c;
	}

/************************************************************************
 * Show a message on the status line.
 *
 * @param text to be shown on the status line
 ************************************************************************/

	public void setStatus(String text) {

		// Null or empty text brings back the default title, so setStatus("") clears any earlier
		// message.
		if (text == null || text.length() == 0) {
			text = "Graphical DFA Editor";
		}
		statusBar.setText(text);
	}

/************************************************************************
 * Events for handling 'about' information.
 ************************************************************************/

	public void aboutActionPerformed() {
		DFAChecker.displayInfo(this, 0);
	}
	
/************************************************************************
 * Events for handling 'add state' operations.
 * This ask for the details for a new state.
 ************************************************************************/

	public void addStateActionPerformed() {

		// Both selections are cleared before the dialog opens, so nothing stays highlighted while
		// the new item is entered. The repaint shows the cleared selection straight away.
		workSpacePanel.resetTransSelected();
		workSpacePanel.resetStateSelected();
		workSpacePanel.repaint();

		// The dialog opens only when DFAChecker does not report the DFA as empty.
		if (!DFAChecker.isEmptyDFA(this, workSpacePanel.getDfa(), true)) {

			AddStateDialogBox addBox = new AddStateDialogBox(this, workSpacePanel);

			int c[] = getCenter(addBox);
			addBox.setLocation(c[0], c[1]);
			// HIDE_ON_CLOSE makes the window's close button only hide the dialog. Each call
			// creates a new dialog, so no state carries over between uses.
			addBox.setDefaultCloseOperation(HIDE_ON_CLOSE);
			addBox.setVisible(true);
		}
	}

/************************************************************************

 * Events for handling 'add transition' operations.
 * This ask for the details for a new transition.
 ************************************************************************/

	public void addTransitionActionPerformed() {

		workSpacePanel.resetTransSelected();
		workSpacePanel.resetStateSelected();
		workSpacePanel.repaint();

		if (!DFAChecker.isEmptyDFA(this, workSpacePanel.getDfa(), true)) {

			AddTransitionDialogBox addBox = new AddTransitionDialogBox(this, workSpacePanel);

			int c[] = getCenter(addBox);
			// Modality is set before setVisible, so setVisible blocks until the dialog closes and
			// this handler returns only after the editing is finished.
			addBox.setModal(true);
			addBox.setLocation(c[0], c[1]);
			addBox.setDefaultCloseOperation(HIDE_ON_CLOSE);
			addBox.setVisible(true);
		}
	}

/************************************************************************
 * Events for handling 'close DFA' operations.
 ************************************************************************/

	public void closeDFAActionPerformed() {

		// A DFA reported as empty is reset straight away, without a prompt.
		if (!DFAChecker.isEmptyDFA(this, workSpacePanel.getDfa(), true)) {

			int result = JOptionPane.showConfirmDialog(this,
				DFAChecker.getWarningMsg(108, DFAChecker.NO_ARGS),
				"Warning 108",
				JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.WARNING_MESSAGE);

			// Closing the prompt with its own close button returns CLOSED_OPTION, which matches
			// none of these branches, so it acts like Cancel. On Yes, the workspace is reset only
			// when the save returns true. A cancelled file chooser or a failed write therefore
			// keeps the DFA on screen.
			if (result == JOptionPane.YES_OPTION) { //save and close

				if (saveDFAActionPerformed(currentFile)) {
					workSpacePanel.reset();
				}

			} else if (result == JOptionPane.CANCEL_OPTION) { //don't close

				return;

			} else if (result == JOptionPane.NO_OPTION) { //just close

				workSpacePanel.reset();
			}
		} else {

			workSpacePanel.reset();
		}
	}

/************************************************************************
 * Events for handling 'delete state' operations.
 ************************************************************************/

	public void deleteStateActionPerformed() {

		if (!DFAChecker.isEmptyDFA(this, workSpacePanel.getDfa(), true)) {
			if (DFAChecker.isStateSelected(this, workSpacePanel)) {

				// A state at index 0 in the DFA is refused with error 404 before any warning is
				// shown, so this handler can never delete it.
				if (workSpacePanel.getDfa().getStateIndex(workSpacePanel.getSelectedState()) == 0) {

					DFAChecker.displayError(this, 404);

				} else {

					// The state is deleted only after warning 103 is confirmed. The selection is
					// then cleared so the panel no longer holds the deleted state.
					if (DFAChecker.displayWarning(this, 103) == DFAChecker.OK) {
						workSpacePanel.getDfa().deleteState(workSpacePanel.getSelectedState());
						workSpacePanel.resetStateSelected();
					}
				}
			}
		}
		// The repaint runs on every path, including when a check fails or the user cancels.
		workSpacePanel.repaint();
	}

/************************************************************************
 * Events for handling 'delete transition' operations.
 ************************************************************************/

	public void deleteTransitionActionPerformed() {

		if (!DFAChecker.isEmptyDFA(this, workSpacePanel.getDfa(), true)) {
			if (DFAChecker.isTransitionSelected(this, workSpacePanel)) {
				// The transition is deleted only after warning 104 is confirmed. The selection is
				// cleared afterwards so the panel no longer points at the deleted transition.
				if (DFAChecker.displayWarning(this, 104) == DFAChecker.OK) {

					workSpacePanel.getDfa().deleteTransition(workSpacePanel.getSelectedTransition());
					workSpacePanel.resetTransSelected();
				}
			}
		}
		workSpacePanel.repaint();
	}

/************************************************************************
 * Events for handling 'edit input alphabet' operations.
 ************************************************************************/

	public void editInputAlphabetActionPerformed() {

		if (!DFAChecker.isEmptyDFA(this, workSpacePanel.getDfa(), true)) {

			// The dialog is given the panel, not the DFA, so it works on whatever DFA the panel
			// holds when it opens.
			EditInputAlphabetDialogBox editBox = new EditInputAlphabetDialogBox(this, workSpacePanel);

			int c[] = getCenter(editBox);
			editBox.setModal(true);
			editBox.setLocation(c[0], c[1]);
			editBox.setDefaultCloseOperation(HIDE_ON_CLOSE);
			editBox.setVisible(true);
		}
	}

/************************************************************************
 * Events for handling 'edit states' operations.
 ************************************************************************/

	public void editStateActionPerformed() {

		if (!DFAChecker.isEmptyDFA(this, workSpacePanel.getDfa(), true)) {
			if (DFAChecker.isStateSelected(this, workSpacePanel)) {

				// isStateSelected has already confirmed a selection, so the dialog is given the
				// state currently selected in the panel.
				EditStateDialogBox editBox = new EditStateDialogBox(this, workSpacePanel, workSpacePanel.getSelectedState());

				int c[] = getCenter(editBox);
				editBox.setModal(true);
				editBox.setLocation(c[0], c[1]);
				editBox.setDefaultCloseOperation(HIDE_ON_CLOSE);
				editBox.setVisible(true);
			}
		}
	}

/************************************************************************
 * Events for handling 'edit transition' operations.
 ************************************************************************/

	public void editTransitionActionPerformed() {

		if (!DFAChecker.isEmptyDFA(this, workSpacePanel.getDfa(), true)) {
			if (DFAChecker.isTransitionSelected(this, workSpacePanel)) {

				// The dialog receives the selected transition, which isTransitionSelected has just
				// checked for.
				EditTransitionDialogBox editBox = new EditTransitionDialogBox(this, workSpacePanel, workSpacePanel.getSelectedTransition());

				int c[] = getCenter(editBox);
				editBox.setModal(true);
				editBox.setLocation(c[0], c[1]);
				editBox.setDefaultCloseOperation(HIDE_ON_CLOSE);
				editBox.setVisible(true);
			}
		}
	}

/************************************************************************
 * Events for handling 'exit' operations.
 ************************************************************************/

	public void exitActionPerformed() {

		// The prompt is skipped only when the panel holds no DFA at all. A DFA that exists but is
		// empty still causes the prompt.
		if (workSpacePanel.getDfa() != null) {

			int result = JOptionPane.showConfirmDialog(this,
				DFAChecker.getWarningMsg(107, DFAChecker.NO_ARGS),
				"Warning 107",
				JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.WARNING_MESSAGE);

			if (result == JOptionPane.YES_OPTION) { //save and exit

				// The program exits only if the save returns true. If the save fails, the chooser
				// is cancelled, or the DFA is reported empty (in which case saveDFAActionPerformed
				// returns false), the program keeps running. Closing the prompt with its close
				// button returns CLOSED_OPTION, which matches no branch, so the program also keeps
				// running.
				if (saveDFAActionPerformed(currentFile)) {
					System.exit(0);
				}

			} else if (result == JOptionPane.CANCEL_OPTION) { //don't exit

				return;

			} else if (result == JOptionPane.NO_OPTION) { //just exit

				System.exit(0);
			}

		} else {

			System.exit(0);
		}
	}

/************************************************************************
 * Events for handling 'export DFA' operations.
 ************************************************************************/

	public void exportDFAActionPerformed() {

		if (!DFAChecker.isEmptyDFA(this, workSpacePanel.getDfa(), true)) {
			// Export requires a complete DFA, while Save writes an incomplete one as it is.
			if (DFAChecker.isDFAComplete(this, workSpacePanel.getDfa())) {

				fchooser = new JFileChooser(currentDir);
				fchooser.setDialogTitle("Export DFA to FA File");

				if (fchooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {

					File file = fchooser.getSelectedFile();

					// args is one shared field, so each handler writes the path just chosen into
					// slot 0 before showing a message that uses it.
					args[0] = file.getAbsolutePath();

					if (DFAChecker.ExportDFA(file, workSpacePanel.getDfa())) {

						DFAChecker.displayInfo(this, 2, args);
						// currentDir moves only after a successful export. currentFile does not
						// change, so Save still writes to the serialized DFA file.
						currentDir = file.getParentFile();

					} else {

						DFAChecker.displayError(this, 201, args);
					}
				}
			}
		}
		workSpacePanel.repaint();
	}

/************************************************************************
 * Events for handling 'import DFA' operations.
 ************************************************************************/

	public void importDFAActionPerformed() {

		int result = DFAChecker.OK;

		// Import uses warning 102, the same as Open, because both replace the current DFA.
		if (!DFAChecker.isEmptyDFA(this, workSpacePanel.getDfa(), false)) {

			result = DFAChecker.displayWarning(this, 102);
		}

		if (result == DFAChecker.OK) {

			fchooser = new JFileChooser(currentDir);
			fchooser.setDialogTitle("Import a DFA from an FA File");

			File file;
			if (fchooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				file = fchooser.getSelectedFile();

				// If the chosen file does not exist, nothing is shown; only the repaint at the end
				// runs.
				if (file.exists()) {

					args[0] = file.getAbsolutePath();

					//import the file
					try (LineNumberReader in = new LineNumberReader(new FileReader(file))) {

							// The parser receives the reader only in its constructor, and its
							// results are read afterwards through getters. try-with-resources
							// closes the reader on every path, and any IOException from opening or
							// reading leads to error 101.
							DFAParser parser = new DFAParser(in, workSpacePanel);
							if (!parser.isError()) {
								// A new DFA is built here instead of changing the panel's DFA, so
								// a parse error in the else branch leaves the shown DFA as it was.
								// All states are added before the first transition is added.
								dfa = new DFA(parser.getDFAName());
								dfa.setAlphabet(parser.getAlphabet());

								State[] stateList = parser.getStateList();
								Transition[] transitionList = parser.getTransitionList();

								for (int i = 0; i < stateList.length; i++) {
									dfa.addState(stateList[i]);
								}
								for (int i = 0; i < transitionList.length; i++) {
									dfa.addTransition(transitionList[i]);
								}

								workSpacePanel.reset();		//reset screen
								workSpacePanel.setDFA(dfa);	//draw imported DFA
								// With currentFile null, the next Save opens the chooser, so an
								// ordinary Save never writes serialized data over the imported FA
								// text file.
								currentFile = null;		//saved only where the user says
								currentDir = file.getParentFile();
								setStatus("Importing FA file " + args[0]);
								JOptionPane.showMessageDialog(this, parser.getMessage());
							} else {
								// The message is the text of error 103 followed by the parser's
								// own message. setStatus("") then puts back the default status
								// text.
								JOptionPane.showMessageDialog(this,
														DFAChecker.getErrorMsg(103, DFAChecker.NO_ARGS) + parser.getMessage(),
														"Error 103",
														JOptionPane.ERROR_MESSAGE);
								setStatus("");
							}
					} catch (IOException e) {

						DFAChecker.displayError(this, 101, args);
						currentFile = null;

					}
				}
			}
		}
		workSpacePanel.repaint();
	}

/************************************************************************
 * The main method for initiating the whole application.
 *
 * @param args strings from the command line
 ************************************************************************/

	public static void main(String[] args) {

		EldaNo frame = new EldaNo();

		// These calls set up the one static panel after the frame exists, because setContainer
		// needs the frame itself.
		workSpacePanel.setBackground(Color.white);
		workSpacePanel.setContainer(frame);

		setDefaultLookAndFeelDecorated(true);

		frame.setVisible(true);
	}

/************************************************************************
 * Events for handling 'new DFA' operations.
 ************************************************************************/

	public void newDFAActionPerformed() {

		int result = DFAChecker.OK;

		// A confirmation (warning 101) is asked for only when the current DFA is not reported
		// empty. This check passes false, while the editing handlers pass true.
		if (!DFAChecker.isEmptyDFA(this, workSpacePanel.getDfa(), false)) {

			result = DFAChecker.displayWarning(this, 101);
		}

		if (result == DFAChecker.OK) {

			// currentFile is cleared before the dialog opens, so the first Save of the new DFA
			// asks for a file instead of writing over the one opened before.
			currentFile = null;
			NewFileDialogBox frame = new NewFileDialogBox(this, workSpacePanel);

			int c[] = getCenter(frame);
			frame.setLocation(c[0], c[1]);
			frame.setDefaultCloseOperation(HIDE_ON_CLOSE);
			frame.setVisible(true);
		}
	}

/************************************************************************
 * Events for handling 'open DFA' operations.
 ************************************************************************/

	public void openDFAActionPerformed() {

		int result = DFAChecker.OK;

		if (!DFAChecker.isEmptyDFA(this, workSpacePanel.getDfa(), false)) {

			result = DFAChecker.displayWarning(this, 102);
		}

		if (result == DFAChecker.OK) {

			fchooser = new JFileChooser(currentDir);
			fchooser.setDialogTitle("Open a DFA File");

			File file;
			if (fchooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				file = fchooser.getSelectedFile();

				if (file.exists()) {

					args[0] = file.getAbsolutePath();

					// try-with-resources closes the file stream on every path. The
					// ObjectInputStream built on top of it reads from that same stream.
					try (FileInputStream fis = new FileInputStream(file)) {
							// Each class descriptor read from the stream is checked by
							// isDFAFileClass before its class is loaded. This includes the classes
							// of fields and arrays inside the DFA, not just the top object. A
							// rejected name throws InvalidClassException, which is an IOException,
							// so it ends in the first catch with error 101.
							ObjectInputStream in = new ObjectInputStream(fis) {
								@Override
								protected Class<?> resolveClass(ObjectStreamClass desc)
										throws IOException, ClassNotFoundException {
									if (!isDFAFileClass(desc.getName())) {
										throw new InvalidClassException(desc.getName(), "unexpected class in DFA file");
									}
									return super.resolveClass(desc);
								}
							};
							// The workspace is replaced only after readObject returns. An
							// exception thrown earlier skips these lines and leaves the old DFA on
							// screen.
							dfa = (DFA) in.readObject();

							workSpacePanel.reset();
							workSpacePanel.setDFA(dfa);
							// Recording the opened file makes a later plain Save overwrite this
							// same file.
							currentFile = file;
							currentDir = file.getParentFile();
							setStatus("Opened DFA file " + args[0]);

					} catch (IOException e) {

						DFAChecker.displayError(this, 101, args);
						currentFile = null;

					} catch (ClassNotFoundException ex) {

						// This path runs when a class name passes the filter but the class cannot
						// be found at run time.
						DFAChecker.displayError(this, 101, args);
						currentFile = null;
					}
				}
			}
		}
		workSpacePanel.repaint();
	}

/************************************************************************
 * Tells whether a class may appear in a saved DFA file.
 *
 * @param name the class name as stored in the file
 *
 * @return true for the editor's own classes and the Java core classes
 ************************************************************************/

	private static boolean isDFAFileClass(String name) {

		String n = name;
		// Every leading '[' is removed, so arrays of any depth come down to their element type.
		// For example, "[[I" becomes "I".
		while (n.startsWith("[")) {
			n = n.substring(1);
		}
		// The original name decides whether the class is an array; n has already been stripped of
		// its brackets.
		if (name.startsWith("[")) {
			// A single remaining letter is a primitive element code. So "[I" or "[[D" is accepted
			// without a package check.
			if (n.length() == 1) {
				return true;	//array of a primitive type
			}
			// An object array's element is written as L...;. For example, "[Leldano.State;"
			// becomes "eldano.State" and is then checked by prefix.
			if (n.startsWith("L") && n.endsWith(";")) {
				n = n.substring(1, n.length() - 1);
			}
		}
		// The prefixes include the dot. So "java.util.ArrayList" and classes in eldano subpackages
		// pass, but "javax.swing.JButton" does not.
		return n.startsWith("eldano.") || n.startsWith("java.");
	}

/************************************************************************
 * Events for handling 'rename DFA' operations.
 ************************************************************************/

	public void renameDFAActionPerformed() {

		if (!DFAChecker.isEmptyDFA(this, workSpacePanel.getDfa(), true)) {

			// Like the other editing dialogs, this one gets the panel and works on the DFA the
			// panel holds.
			RenameDFADialogBox renBox = new RenameDFADialogBox(this, workSpacePanel);

			int c[] = getCenter(renBox);
			renBox.setModal(true);
			renBox.setLocation(c[0], c[1]);
			renBox.setDefaultCloseOperation(HIDE_ON_CLOSE);
			renBox.setVisible(true);
		}
	}

/************************************************************************
 * Events for handling 'save DFA' operations.
 *
 * @param file the file to save to, or null to ask for one
 *
 * @return true when the DFA was written
 ************************************************************************/

	public boolean saveDFAActionPerformed(File file) {

		// saved stays false unless the write completes. This return value is what lets Close and
		// Exit keep the DFA when a save fails.
		boolean saved = false;

		if (!DFAChecker.isEmptyDFA(this, workSpacePanel.getDfa(), true)) {

			if (file == null) {

				// The chooser starts in the last directory used. A null currentDir leaves
				// JFileChooser in its default directory.
				fchooser = new JFileChooser(currentDir);
				fchooser.setDialogTitle("Save DFA File");

				if (fchooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {

					file = fchooser.getSelectedFile();
				}
			}

			// If the chooser is cancelled, file is still null, so nothing is written and the
			// method returns false.
			if (file != null) {

				args[0] = file.getAbsolutePath();

				// Opening the output stream replaces any existing content of the chosen file.
				try (FileOutputStream fos = new FileOutputStream(file)) {
						ObjectOutputStream out = new ObjectOutputStream(fos);
						out.writeObject(workSpacePanel.getDfa());
						// close flushes the object stream's buffered bytes to the file before the
						// save is counted as done. The second close from try-with-resources then
						// has no effect.
						out.close();
						saved = true;
						// The saved file becomes the current file, so after a Save As, later plain
						// Saves go to the newly chosen file.
						currentFile = file;
						currentDir = file.getParentFile();
						DFAChecker.displayInfo(this, 1, args);

				} catch (IOException e) {

					// On a write error saved stays false and currentFile keeps its earlier value.
					DFAChecker.displayError(this, 102, args);
				}
			}
		}
		// The repaint happens whether or not anything was written.
		workSpacePanel.repaint();
		return saved;
	}

/************************************************************************
 * Events for handling DFA 'simulate' operations.
 ************************************************************************/

	public void simulateActionPerformed() {

		if (!DFAChecker.isEmptyDFA(this, workSpacePanel.getDfa(), true)) {
			// Simulation opens only for a DFA that DFAChecker accepts as complete, the same check
			// that Export uses.
			if (DFAChecker.isDFAComplete(this, workSpacePanel.getDfa())) {

				DFASimulateDialogBox simBox = new DFASimulateDialogBox(this, workSpacePanel);

				int c[] = getCenter(simBox);
				simBox.setModal(true);
				simBox.setLocation(c[0], c[1]);
				simBox.setDefaultCloseOperation(HIDE_ON_CLOSE);
				simBox.setVisible(true);
			}
		}
	}
}
