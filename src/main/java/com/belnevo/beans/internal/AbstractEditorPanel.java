/*
 * Adapts a wrapped PropertyEditor into an editor that also offers a Swing custom editor. Value,
 * text, tags and the initialization string are forwarded to the wrapped editor, while subclasses
 * fill a left-to-right panel that is built on first request. Source, property name and super
 * object go to the base editor, and also to the wrapped editor when it is a SourcedPropertyEditor.
 * Table colors and enum display setup are per-cell hooks for a property table.
 */
package com.belnevo.beans.internal;

import com.belnevo.beans.editors.BasePropertyEditor;
import com.belnevo.beans.editors.enumeration.BaseEnumEditorSupport;
import com.belnevo.utils.Misc;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyEditor;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTable;

public abstract class AbstractEditorPanel extends BasePropertyEditor implements ItemMarker, Cloneable
{
	public PropertyEditor editor;
	protected SourcedPropertyEditor controlHolder;

	protected Component customEditorComponent;

	public AbstractEditorPanel(PropertyEditor editor)
	{
		this.editor = editor;
		// controlHolder stays null unless the wrapped editor implements SourcedPropertyEditor; the
		// three setters at the end check it before forwarding.
		if (editor instanceof SourcedPropertyEditor) { controlHolder = (SourcedPropertyEditor)editor; }
	}
	
	public Object clone() throws CloneNotSupportedException
	{
        // The shallow copy shares editor and controlHolder with the original, so only the Swing
        // component is rebuilt, giving the clone its own component instead of the original's.
        AbstractEditorPanel result = (AbstractEditorPanel)super.clone();
        result.customEditorComponent = result.createCustomEditor();
        return result;
	}

	protected Component createCustomEditor()
	{
        JPanel panel = new JPanel();
        panel.setBorder(Misc.EMPTY_BORDER);
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        // Subclasses add their controls here, and they are laid out left to right.
        populatePanel(panel);
        return panel;
	}

	protected abstract void populatePanel(JPanel panel);
	
	/**
	 * Empty hook; subclasses that own visible controls override it to match the table's cell
	 * colors.
	 */
	public void configureTable(JTable table, boolean selectedState)
	{
	}
	
	public void ConfigureMainDisplayComponent(Component editComp)
	{
		// Only enum editors get extra setup; any other wrapped editor leaves the component
		// unchanged.
		if (editor instanceof BaseEnumEditorSupport)
		{
			BaseEnumEditorSupport enumEditor = (BaseEnumEditorSupport)editor;
			enumEditor.ConfigureMainDisplayComponent(editComp);
		}
	}

	protected void applyTableColors(JTable table, Component comp, boolean selectedState)
	{
        if (selectedState)
        {
        	comp.setForeground(table.getSelectionForeground());
        	comp.setBackground(table.getSelectionBackground());
        }
        else
        {
        	comp.setForeground(table.getForeground());
        	comp.setBackground(table.getBackground());
        }
	}

	/**
	 * Painting is delegated to the wrapped editor, in the component's own coordinates. The area is
	 * a new Rectangle, so shrinking it does not resize the component.
	 */
	protected class SpacerPanel extends Component
	{
		public void paint(Graphics g)
		{
			Rectangle paintArea = new Rectangle(getSize());
			// For a 100 by 20 component, the wrapped editor is asked to paint into 0, 0, 99, 19.
			paintArea.width--;
			paintArea.height--;
			editor.paintValue(g, paintArea);
		}
	}

	@Override
	public void setValue(Object value)
	{
		// The value is stored both in the base editor and in the wrapped one, while getValue reads
		// only the wrapped editor.
		super.setValue(value);
		editor.setValue(value);
	}

	@Override
	public Object getValue()
	{
		return editor.getValue();
	}

    @Override
    public boolean isPaintable()
    {
    	// The wrapper paints no value itself; its custom editor component is shown instead.
    	return false;
    }

    @Override
	public void paintValue(Graphics g, Rectangle box)
	{
	}

	@Override
	public String getJavaInitializationString()
	{
		return editor.getJavaInitializationString();
	}

	@Override
	public String getAsText()
	{
		return editor.getAsText();
	}

	@Override
	public void setAsText(String text) throws IllegalArgumentException
	{
		editor.setAsText(text);
	}

	@Override
	public String[] getTags()
	{
		return editor.getTags();
	}

	@Override
	public Component getCustomEditor()
	{
		// The component is built once and reused, so populatePanel runs a single time per
		// instance, and clone builds a fresh one.
		if (customEditorComponent == null) { customEditorComponent = createCustomEditor(); }
		return customEditorComponent;
	}

    @Override
    public boolean supportsCustomEditor()
    {
    	return true;
    }

	@Override
    public void setSource(Object source)
	{
		super.setSource(source);
		if (controlHolder != null) { controlHolder.setSource(source); }
	}

	@Override
	public void setPropertyName(String name)
	{
		super.setPropertyName(name);
		if (controlHolder != null) { controlHolder.setPropertyName(name); }
	}

	@Override
	public void setSuperObject(Object superObject)
	{
		super.setSuperObject(superObject);
		if (controlHolder != null) { controlHolder.setSuperObject(superObject); }
	}
}
