/*
 * Presents a bean's properties as rows of a two-column table (name and value) and lets a
 * property's value be opened as a nested bean whose properties are inserted after its row. Beans
 * are held as EditorWrapper nodes in a NodeVector. Every call that changes the nodes, the sort
 * mode or the row limit runs rebuildRows, which flattens the shown nodes into PropertyRecord rows,
 * sorts them and fires a table change. Values are read and written through each row's descriptor
 * by reflection. Editors come from the descriptor's editor class, or from a static per-type cache
 * filled from a registry and PropertyEditorManager. Row-based calls need rows to have been built.
 */
package com.belnevo.beans.internal;

import com.belnevo.beans.editors.java.awt.ColorEditor;
import com.belnevo.beans.editors.java.awt.DimensionEditor;
import com.belnevo.beans.editors.java.awt.FontEditor;
import com.belnevo.beans.editors.java.awt.InsetsEditor;
import com.belnevo.beans.editors.java.awt.PointEditor;
import com.belnevo.beans.editors.java.awt.RectangleEditor;
import com.belnevo.beans.editors.java.awt.geom.Point2DDoubleEditor;
import com.belnevo.beans.editors.java.awt.geom.Point2DFloatEditor;
import com.belnevo.utils.Misc;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * The Data Model for a property table.
 * 
 * Each property in the current selection maps to a single row, each one
 * associated with exactly one PropertyEditor. Call @see "nodes.buildRows" to
 * regenerate the table rows and its properties.
 * @see PropertyRecord
 */
public class PropertyTableModel extends AbstractTableModel {

	// Default sort mode is no sort
	private static final int DEFAULT_SORT = 0;
	
	/**
	 * Column 0 shows each property's display name and column 1 its value as read through the
	 * getter.
	 */
	public static final int NAME_COLUMN = 0;
	public static final int VALUE_COLUMN = 1;
	private static final int COLUMN_COUNT = 2;
	
	// Sort Modes
	public static final int SORT_NONE = 0;
	public static final int SORT_BY_NAME = 1;

	
	/**
	 * An additional object held for the table's users.
	 */
	private Object superObject;
	
	/**
	 * Holds the root node first, then each nested node in the order it was opened; buildRows needs
	 * every parent to come before its children.
	 */
	private NodeVector nodes;
	
	/**
	 * Holds the flattened rows from the last rebuild; it is null until rebuildRows first runs, and
	 * getRow rejects that case.
	 */
	private PropertyRecord[] rows;
	
	/**
	 * Only stored and returned here; the model itself never registers or calls it.
	 */
	private PropertyChangeListener listener;


	/** Associate the following java objects with their corresponding editors. */
	private static Hashtable editorClasses = new Hashtable();
	
	// Editors already found, by property type.
	private static Hashtable editorCache = new Hashtable();

	
	/**
	 * Created the first time SORT_BY_NAME is used and then shared by every model, since the
	 * comparator has no state.
	 */
	private static DisplayNameComparator nameComparator;
	
	// The maximum number of rows to be generated when calculating
	// PropertyDescriptors.
	private int maxRows = 256;

	// The current sort-mode.
	private int sortMode = DEFAULT_SORT;
	

	static {
		// Fills editorClasses once when the class loads, before any model can look up an editor.
		registerEditors();
	}
	
	
	public PropertyTableModel() {
		super();
		listener = null;
		nodes = new NodeVector();
	}

	public void setMaxRows(int insMaxRows) {
		// An unchanged limit skips both the rebuild and its table event.
		if (insMaxRows == maxRows) {
			return;
		}
		maxRows = insMaxRows;
		rebuildRows();
	}
	
	public int getMaxRows() {
		return maxRows;
	}
	
	public void setSortMode(int insSortMode) {
		// Always rebuilds, even for the same mode, which also refreshes the rows from the nodes.
		sortMode = insSortMode;
		rebuildRows();
	}
	
	public int getSortMode() {
		return sortMode;
	}
	
	public void setObject(Object inObject) {
		// Clearing drops every nested node too, so properties opened under the old bean do not
		// carry over; a null object leaves no nodes and, after the rebuild, no rows.
		nodes.clear();
		if (inObject != null) {
			nodes.add(new EditorWrapper(inObject));
		}
		rebuildRows();
	}

	public Object getObject() {
		EditorWrapper rootNode = getFirstNode();
		if (rootNode == null) {
			return null;
		}
		return rootNode.getBean();
	}

	public Object getSuperObject() {
		return superObject;
	}
	
	public void setSuperObject(Object inSuperObject) {
		superObject = inSuperObject;
	}
	
	public int getRowCount() {
		if (rows == null) {
			return 0;
		}
		return rows.length;
	}

	public int getColumnCount() {
		return COLUMN_COUNT;
	}

	@Override
	public boolean isCellEditable(int inRow, int inColumn) {
		if (inColumn == NAME_COLUMN) {
			// The name cell is editable only for rows that can be opened as a nested bean or that
			// have a customizer.
			return isBrowsable(inRow) || isCustomizable(inRow);
		} 
		
		PropertyDescriptor desc = getDescriptor(inRow);
		// A value with neither a setter nor a declared editor class stays read-only; a declared
		// editor class alone is enough to make it editable.
		if (desc.getWriteMethod() == null && desc.getPropertyEditorClass() == null) {
			return false;
		}
		return true;
	}

	public Object getValueAt(int inRow, int inColumn) {
		if (inColumn == NAME_COLUMN) {
			return getDescriptor(inRow).getDisplayName();
		}
		return readValue(inRow);
	}

	@Override
	public void setValueAt(Object inValue, int inRow, int inColumn) {
		if (inColumn != VALUE_COLUMN) {
			return;
		}
		writeValue(inValue, inRow);
	}

	private Object readValue(int inRow) {
		PropertyDescriptor descriptor = getDescriptor(inRow);
		Method getmethod = readMethodOf(descriptor);
		if (getmethod == null) {
			return null;
		}

		Object target = getRowNode(inRow).getBean();
		Object[] args = createArgs(descriptor, getmethod);
		Object retval = null;
		
		// Any reflective failure is printed, and the cell gets null instead of an exception.
		try {
			retval = getmethod.invoke(target, args);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodError e) {
			System.out.println("NoSuchMethodError for method invocation");
			e.printStackTrace();
		}

		return retval;
	}
	
	private void writeValue(Object inValue, int inRow) {
		PropertyDescriptor descriptor = getDescriptor(inRow);
		Method setmethod = writeMethodOf(descriptor);
		if (setmethod == null) {
			return;
		}
		
		Object target = getRowNode(inRow).getBean();
		Object[] args = createArgs(descriptor, setmethod, inValue);

		// Setter failures, including exceptions thrown by the bean, are swallowed without a
		// report, so the cell shows whatever the getter returns next.
		try {
			setmethod.invoke(target, args);
		} catch (Exception e) {
			// Failures to set the value are ignored.
		}
	}
	
	private Method readMethodOf(PropertyDescriptor inDescriptor) {
		// Descriptors that implement IndexedAccessor supply their own indexed getter in place of
		// the plain one.
		if (inDescriptor instanceof IndexedAccessor) {
			return ((IndexedAccessor)inDescriptor).getIndexedReadMethod();
		} 
		return inDescriptor.getReadMethod();
	}
	
	private Method writeMethodOf(PropertyDescriptor inDescriptor) {
		if (inDescriptor instanceof IndexedAccessor) {
			return ((IndexedAccessor)inDescriptor).getIndexedWriteMethod();
		} 
		return inDescriptor.getWriteMethod();
	}

	private Object[] createArgs(PropertyDescriptor inDescriptor, Method inMethod) {
		Class[] paramlist = inMethod.getParameterTypes();
		Object[] args = new Object[paramlist.length];

		// A plain getter takes no parameters, so args stays empty. Otherwise an indexed descriptor
		// supplies its index arguments, and any other descriptor gets a default-constructed
		// instance per parameter; if one construction fails, that slot and all later ones stay
		// null.
		if (args.length > 0) {
			if (inDescriptor instanceof IndexedAccessor) {
				return ((IndexedAccessor)inDescriptor).getIndexArguments();
			} 
			try {
				for (int i = 0; i < paramlist.length; i++) {
					args[i] = paramlist[i].newInstance();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return args;
	}
	
	private Object[] createArgs(PropertyDescriptor inDescriptor, Method inMethod, Object inValue) {
		Class[] paramlist = inMethod.getParameterTypes();
		Object[] args = new Object[paramlist.length];

		// The value goes last. A one-parameter setter gets just the value. For longer setters, an
		// indexed descriptor builds the whole array itself, while other descriptors get
		// default-constructed leading arguments followed by the value.
		if (args.length > 1) {
			if (inDescriptor instanceof IndexedAccessor) {
				return ((IndexedAccessor)inDescriptor).getWriteArguments(inValue);
			} 
			try {
				for (int i = 0; i < paramlist.length - 1; i++) {
					args[i] = paramlist[i].newInstance();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
		
		args[paramlist.length - 1] = inValue;
		return args;
	}

	public Class getPropertyType(int inRow) {
		PropertyDescriptor descriptor = getDescriptor(inRow);
		if (descriptor instanceof IndexedAccessor) {
			// Indexed descriptors report their indexed property type, and createEditorForRow picks
			// the editor by that type.
			return ((IndexedAccessor)descriptor).getIndexedPropertyType();
		} 
		return getDescriptor(inRow).getPropertyType();
	}
	
	public PropertyDescriptor getDescriptor(int inRow) {
		return getRow(inRow).getDescriptor();
	}

	public PropertyEditor getEditor(int inRow, Object inValue) {
		
		PropertyEditor retval = null;
		
		// A declared editor class gets a new instance on every call; without one, an instance
		// shared across rows is looked up by the property's type.
		Class editclass = getDescriptor(inRow).getPropertyEditorClass();
		// If instantiating the declared editor class fails, the error is printed and retval stays
		// null, so the row falls back to the plain text field.
		if (editclass != null) {
			try {
				retval = (PropertyEditor)editclass.newInstance();
			} catch (Exception e) {
				System.out.println("Instantiation error creating a PropertyEditor:" + Misc.getSimpleClassName(editclass));
			}

			// An editor is used as it is only if it supports a custom
			// editor and is already a custom editor wrapper; every other
			// editor gets wrapped.
			if (retval != null && (!retval.supportsCustomEditor() || !isCustomEditorWrapper(retval))) {
				retval = wrapEditor(inRow, retval);
			}
		} else {
			retval = createEditorForRow(inRow, inValue);
		}

		return retval;
	}

	public PropertyEditor getEditor(int inRow) {
		return getEditor(inRow, null);
	}
	
	public boolean isRootBrowsable() {
		EditorWrapper rootNode = getFirstNode();
		if (rootNode == null) {
			// Throws IllegalArgumentException when setObject has not been given a bean.
			throw new IllegalArgumentException();
		}
		return rootNode.isBrowsable(); 
	}

	/**
	 * Same as hasCustomizer.
	 */
	public boolean isCustomizable(int inRow) {
		return hasCustomizer(inRow);
	}
	
	public Component getRootCustomizer() {
		EditorWrapper rootNode = getFirstNode();
		if (rootNode == null) {
			throw new IllegalArgumentException();
		}
		// The root customizer is bound to the root bean itself, not to any property value.
		return customize(rootNode.createCustomizer(), rootNode.getBean());
	}

	/**
	 * Assumes that a customizer exists.
	 */
	public Component getCustomizer(int inRow) {
		ClassInfo info = (ClassInfo)getAttribute(inRow, ClassInfo.CUSTOMIZABLE_KEY);
		// The type's ClassInfo is shared, so the customizer is handed the row's own value.
		return customize(info.createCustomizer(), readValue(inRow));
	}

	private static Component customize(Component inCustomizer, Object inBean) {
		// A component that is not a Customizer is returned without being bound to the bean.
		if (inCustomizer instanceof Customizer) {
			((Customizer)inCustomizer).setObject(inBean);
		}
		return inCustomizer;
	}

	public int getLevel(int inRow) {
		return getRowNode(inRow).getLevel();
	}

	public Object getAttribute(int inRow, String inKey) {
		return getDescriptor(inRow).getValue(inKey);
	}

	public boolean getBooleanAttribute(int inRow, String inKey) {
		Object obj = getAttribute(inRow, inKey);
		// A missing attribute counts as false, but a value of any type other than Boolean throws
		// IllegalArgumentException.
		if (obj == null) {
			return false;
		}
		
		if (obj instanceof Boolean) {
			return ((Boolean)obj).booleanValue();
		} 
		
		throw new IllegalArgumentException();
	}
	
	public boolean isBrowsable(int inRow) {
		return getBooleanAttribute(inRow, ClassInfo.BROWSABLE_KEY);
	}

	public boolean isList(int inRow) {
		return getBooleanAttribute(inRow, ClassInfo.LIST_KEY);
	}

	public boolean isCollection(int inRow) {
		return getBooleanAttribute(inRow, ClassInfo.COLLECTION_KEY);
	}

	public boolean isEnumeration(int inRow) {
		return getBooleanAttribute(inRow, ClassInfo.ENUMERATION_KEY);
	}
	
	// Assume we're checking for the existence of the ClassInfo object.
	public boolean hasCustomizer(int inRow) {
		return getAttribute(inRow, ClassInfo.CUSTOMIZABLE_KEY) != null;
	}
	
	public boolean isCustomEditorWrapper(PropertyEditor inEdit) {
		if (inEdit instanceof ItemMarker) {
			return true;
		}
		return false;
	}
	
	public void toggleExpanded(int inRow) {
		if (!isBrowsable(inRow)) {
			return;
		}

		PropertyRecord record = getRow(inRow);
		EditorWrapper child = record.getSecondaryEditor();

		// buildRows skips nodes whose expanded flag is set, so clearing the flag shows an existing
		// child's rows again. If the row has no child, a new node is made from the row's current
		// value, with this row's node as parent, and appended, which keeps it after its parent in
		// the vector.
		if (child != null) {
			child.setExpanded(false);
		} else {
			child = new EditorWrapper(getValueAt(inRow, VALUE_COLUMN), record.getPrimaryEditor(), record.getDescriptor());
			nodes.add(child);
		}

		rebuildRows();
	}

	/** Assumes the row already has a secondary editor. */
	public void expandNode(int inRow) {
		if (!isBrowsable(inRow)) {
			return;
		}

		// Setting the flag makes buildRows skip the child's rows while the node is kept for later.
		getRow(inRow).getSecondaryEditor().setExpanded(true);
		rebuildRows();
	}
	
	public boolean isExpanded(int inRow) {
		PropertyRecord record = getRow(inRow);
		if (record.getSecondaryEditor() != null) {
			return record.getSecondaryEditor().isExpanded();
		} 

		// A row with no child node reports true, the same as a row whose child's rows are hidden.
		return true;
	}

	public void toggleNode(int inRow) {
		if (!isBrowsable(inRow)) {
			return;
		}

		// The child subtree is discarded. If its rows were showing, toggleExpanded rebuilds it
		// from the property's current value, so a changed value gets a fresh nested view; a hidden
		// child is simply dropped. The removed rows came after this row, so without sorting inRow
		// still names it after the first rebuild.
		boolean wasexp = isExpanded(inRow);
		nodes.removeNodeTree(getRow(inRow).getSecondaryEditor());
		rebuildRows();
		if (!wasexp) {
			toggleExpanded(inRow);
		}
	}

	public PropertyChangeListener getPropertyChangeListener() {
		return listener;
	}
	
	public void setPropertyChangeListener(PropertyChangeListener inListener) {
		listener = inListener;
	}

	
	private void rebuildRows() {
		
		PropertyRecord[] oldrows = rows;
		// Rows are rebuilt from scratch, so any row index a caller holds may point elsewhere after
		// a rebuild.
		rows = nodes.buildRows(maxRows);
		
		if (rows == null) {
			if (oldrows != null) {
				fireTableDataChanged();
			}
			return;
		}

		// sortRows also fires the table change, even when no sort applies.
		sortRows(getSortMode());
	}

	private Comparator getComparator(int insMode) {
		// SORT_NONE and any unknown mode give no comparator, which keeps the build order.
		switch(insMode) {
			case SORT_BY_NAME:
				if (nameComparator == null) {
					nameComparator = new DisplayNameComparator();
				}
				return nameComparator;
				
			default:
				return null;
		}		
	}
	
	/**
	 * Sorts the rows by the comparator of the specified sort mode.
	 * 
	 * Assumes that rebuildRows has already been called.
	 */
	private void sortRows(int insMode) {
		if (rows != null) {
			Comparator comp = getComparator(insMode);
			if (comp != null) {
				// Sorting by name orders all rows together, nested ones included, so child rows
				// need not stay after their parent.
				Arrays.sort(rows, comp);
			}
		} 
		
		fireTableDataChanged();
	}
	
	private EditorWrapper getFirstNode() {
		return getNode(0);
	}
	
	private EditorWrapper getNode(int inIndex) {
		// An empty vector gives null instead of an exception; the root-node callers treat that as
		// no bean being set.
		if (nodes.isEmpty()) {
			return null;
		} else {
			return nodes.getNode(inIndex);
		}
	}
	
	public PropertyRecord getRow(int inRow) {
		if (rows == null) {
			// There are no rows before the first rebuild; an index past the end throws
			// ArrayIndexOutOfBoundsException.
			throw new IllegalArgumentException();
		}
		
		return rows[inRow];
	}

	private EditorWrapper getRowNode(int inRow) {
		return getRow(inRow).getPrimaryEditor();
	}
	
	/**
	 * Wraps an editor created from the property's own PropertyEditor class.
	 */
	private PropertyEditor wrapEditor(int inRow, PropertyEditor inEditor) {
		// If the editor has tags, wrap in a TagComboEditor.
		if (inEditor.getTags() != null) {
			// The checks run in priority order, so an editor with tags becomes a combo even if the
			// row is browsable or the editor supports a custom editor.
			return new TagComboEditor(inEditor);
		}
		
		// Browsable properties get a BlankLabelEditor.
		if (isBrowsable(inRow)) {
			return new BlankLabelEditor(inEditor);
		} 
		
		/**
		 *  If the property Editor supports custom editors, wrap it in an
		 *  EditorWithSpacer. Otherwise, wrap it in a DefaultEditorWrapper.
		 */
		if (inEditor.supportsCustomEditor()) { 
			return new EditorWithSpacer(inEditor);
		} 
	
		return new DefaultEditorWrapper(inEditor);
	}
	
	
	private PropertyEditor createEditorForRow(int inRow, Object inValue) {

		Class type = getPropertyType(inRow);
		// A descriptor without a type is treated as Object.
		if (type == null) {
			type = Object.class;
		}

		PropertyEditor editor = getEditorFor(type);
		// A type with no editor anywhere falls back to the Object editor, which may itself be
		// null.
		if (editor == null) {
			editor = getEditorFor(Object.class);
		}
		
		return editor;
	}
	

	private PropertyEditor getEditorFor(Class inType) {
		// Check the editor cache first
		PropertyEditor editor = (PropertyEditor)editorCache.get(inType); 
		// A cached editor is a single instance shared by every row and every model that shows the
		// same type.
		if (editor != null) {
			return editor;
		}

		// Check for an editor in the "editor class registry"
		editor = findRegisteredEditor(inType);
		if (editor == null) {
			// Lastly, check the Beans defined search paths for editors
			editor = PropertyEditorManager.findEditor(inType);
		}
		// Only hits are cached, so a type with no editor is searched again on every call.
		if (editor != null) {
			editorCache.put(inType, editor);
		}
		return editor; // Worst case -- returns null.
	}
	
	private PropertyEditor findRegisteredEditor(Class inType) {

		Class editorType = (Class)editorClasses.get(inType);
		if (editorType != null) {
			try {
				return (PropertyEditor)editorType.newInstance();
			} catch (Exception e) {
				// An editor class that cannot be instantiated counts as unregistered, so
				// PropertyEditorManager is tried next.
				return null;
			}
		}

		return null;
	}

	private static void registerEditors() {

		// Each wrapper class and its primitive TYPE map to the same editor, so int and Integer
		// properties are edited the same way.
		editorClasses.put(Boolean.class, com.belnevo.beans.editors.java.lang.BooleanEditor.class);
		editorClasses.put(Boolean.TYPE, com.belnevo.beans.editors.java.lang.BooleanEditor.class);
		editorClasses.put(Short.class, com.belnevo.beans.editors.java.lang.ShortEditor.class);
		editorClasses.put(Short.TYPE, com.belnevo.beans.editors.java.lang.ShortEditor.class);
		editorClasses.put(Integer.class, com.belnevo.beans.editors.java.lang.IntegerEditor.class);
		editorClasses.put(Integer.TYPE, com.belnevo.beans.editors.java.lang.IntegerEditor.class);
		editorClasses.put(Long.class, com.belnevo.beans.editors.java.lang.LongEditor.class);
		editorClasses.put(Long.TYPE, com.belnevo.beans.editors.java.lang.LongEditor.class);
		editorClasses.put(Float.class, com.belnevo.beans.editors.java.lang.FloatEditor.class);
		editorClasses.put(Float.TYPE, com.belnevo.beans.editors.java.lang.FloatEditor.class);
		editorClasses.put(Double.class, com.belnevo.beans.editors.java.lang.DoubleEditor.class);
		editorClasses.put(Double.TYPE, com.belnevo.beans.editors.java.lang.DoubleEditor.class);
		editorClasses.put(String.class, com.belnevo.beans.editors.java.lang.StringEditor.class);
		
		editorClasses.put(Color.class, ColorEditor.class);
		editorClasses.put(Font.class, FontEditor.class);
		editorClasses.put(Dimension.class, DimensionEditor.class);
		editorClasses.put(Point.class, PointEditor.class);
		editorClasses.put(Rectangle.class, RectangleEditor.class);
		editorClasses.put(Insets.class, InsetsEditor.class);
		
		// Both Point2D subclasses get their own key because the lookup matches the exact class.
		editorClasses.put(Point2D.Float.class, Point2DFloatEditor.class);
		editorClasses.put(Point2D.Double.class, Point2DDoubleEditor.class);
	}

	
	
	/**
	 * Holds the nodes whose properties are shown and builds the
	 * table rows from them.
	 */
	class NodeVector extends Vector {

		public EditorWrapper getNode(int inIndex) {
			return (EditorWrapper)super.get(inIndex);
		}

		/**
		 * Removes the node, then recursively removes its children.
		 */
		public void removeNodeTree(EditorWrapper inNode) {
			// A node that is not in the vector, such as null for a row with no child, ends the
			// recursion at once.
			if (!removeElement(inNode)) {
				return;
			}
			for (int child = 0; child < inNode.getChildCount(); child++) {
				removeNodeTree(inNode.getChild(child));
			}
		}

		public PropertyRecord[] buildRows(int maxRows) {
			ArrayList rowList = new ArrayList();
			PropertyRecord record;
			
			int storeNdx = 0;
			
			// Nodes are visited in vector order, so a parent's rows are already in rowList when
			// its child is reached; a child whose parent row is missing, for example because the
			// parent is hidden, is skipped.
			for (int i = 0; i < elementCount; i++) {
				EditorWrapper nd = getNode(i);
				if (nd.isExpanded()) {
					continue;
				}
				
				PropertyDescriptor[] desc = nd.getDescriptors(maxRows);
				PropertyDescriptor primaryDesc = nd.getPropertyDescriptor();
				if (primaryDesc != null) {
					// The child's rows go directly after its parent's row: if the parent row is at
					// index 3 and the child has two properties, they land at 4 and 5 and later
					// rows shift down.
					storeNdx = indexOfRow(rowList, nd.getParent(), primaryDesc);
					if (storeNdx == -1) {
						continue;
					}
					((PropertyRecord)rowList.get(storeNdx)).setSecondaryEditor(nd);
					storeNdx++;
				}
				
				// A node without its own descriptor, such as the root, inserts at storeNdx, which
				// starts at 0.
				for (int x = 0; x < desc.length; x++) {
					record = new PropertyRecord(nd, desc[x]);
					linkRow(record);
					rowList.add(storeNdx + x, record);
				}
			}
			
			return (PropertyRecord[])rowList.toArray(new PropertyRecord[rowList.size()]);
		}

		private int indexOfRow(ArrayList inList, EditorWrapper inParentNode, PropertyDescriptor inDesc) {

			PropertyRecord record = null;

			for (int x = 0; x < inList.size(); x++) {
				record = (PropertyRecord)inList.get(x);
				// Both the descriptor and the owning node must match, because the same descriptor
				// can appear under several nested beans of one class.
				if (inDesc.equals(record.getDescriptor())) {
					if (inParentNode.equals(record.getPrimaryEditor())) {
						return x;
					}
				}
			}
			
			return -1;
		}
		
		private void linkRow(PropertyRecord inRow) {
			// Links each new row to any existing child node opened from it, so a row whose child
			// is hidden still knows that child for isExpanded and toggleNode; a row that is
			// already linked is left alone.
			if (inRow.getSecondaryEditor() != null) {
				return;
			}
			EditorWrapper node;
			for (int x = 0; x < elementCount; x++) {
				node = getNode(x);
				if (node.getParent() != null && node.getParent().equals(inRow.getPrimaryEditor())) {
					if (node.getPropertyDescriptor().equals(inRow.getDescriptor())) {
						inRow.setSecondaryEditor(node);
					}
				}
			}
		}
	}
}
