/*
 * Tests PropertyTableModel through a JTable that uses PropertyColumnModel, over a Gear bean whose
 * BeanInfo mixes many kinds of property. These include a tag list, plain text, a custom-component
 * editor, a bridged editor, a hidden and a read-only property, a customizer-backed type and an
 * expandable nested Part. The tests cover which rows survive filtering, how expanding and
 * collapsing reshapes the rows, and that each editor kind writes back to the bean. They also check
 * the text-field fallback for an editor that cannot be made, and that painted values stay inside
 * their area.
 */
package com.belnevo.beans.internal;

import static com.belnevo.beans.SheetTesting.ON_EVENT_THREAD;
import static com.belnevo.beans.SheetTesting.find;
import static org.junit.Assert.*;

import com.belnevo.beans.editors.bridge.CustomComponentBridgeEditorSupport;
import com.belnevo.beans.editors.enumeration.EnumEditorsTest.Shape;
import com.belnevo.beans.editors.enumeration.EnumEditorsTest.ShapeEditor;
import com.belnevo.utils.Painter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.beans.BeanDescriptor;
import java.beans.Customizer;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditorSupport;
import java.beans.SimpleBeanInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;

public class PropertyTableModelTest
{
	@Rule
	public final TestRule onEventThread = ON_EVENT_THREAD;

	public static class Part
	{
		private String code = "p";
		private Part inner;
		public String getCode() { return code; }
		public void setCode(String s) { code = s; }
		/**
		 * Each Part makes its inner Part only when asked, so the tree has no fixed depth and grows
		 * a level at a time.
		 */
		public Part getInner() { if (inner == null) inner = new Part(); return inner; }
	}

	public static class Gadget {}
	public static class GadgetCustomizer extends JPanel implements Customizer
	{
		/**
		 * Keeps the bean passed to setObject, so the test can check it was given the same gadget
		 * instance.
		 */
		Object object;
		public void setObject(Object bean) { object = bean; }
	}
	public static class GadgetBeanInfo extends SimpleBeanInfo
	{
		public BeanDescriptor getBeanDescriptor() { return new BeanDescriptor(Gadget.class, GadgetCustomizer.class); }
	}

	public static class Gear
	{
		/**
		 * The fields are package-visible so the tests can read them without the getters.
		 */
		String mode = "slow", size = "M", note = "n", label = "l", secret = "s";
		Gadget gadget = new Gadget();
		Part part = new Part();
		public String getMode() { return mode; }
		public void setMode(String s) { mode = s; }
		public String getSize() { return size; }
		public void setSize(String s) { size = s; }
		public String getNote() { return note; }
		public void setNote(String s) { note = s; }
		public String getLabel() { return label; }
		public void setLabel(String s) { label = s; }
		public String getSecret() { return secret; }
		public void setSecret(String s) { secret = s; }
		public String getCount() { return "3"; }
		public Gadget getGadget() { return gadget; }
		public void setGadget(Gadget g) { gadget = g; }
		public Part getPart() { return part; }
	}

	public static class Lock
	{
		public String getKey() { return "k"; }
		public void setKey(String s) { }
	}
	/**
	 * The only constructor takes a source, so the class has no public no-argument constructor.
	 */
	public static class KeyEditor extends PropertyEditorSupport
	{
		public KeyEditor(Object source) { super(source); }
	}

	public static class TextEditor extends PropertyEditorSupport {}
	public static class ModeEditor extends PropertyEditorSupport
	{
		public String[] getTags() { return new String[] { "slow", "fast" }; }
	}
	public static class PadEditor extends PropertyEditorSupport
	{
		/**
		 * The button is built once and reused, and pressing it sets the editor value to "pressed".
		 */
		private JButton button;
		public boolean supportsCustomEditor() { return true; }
		public Component getCustomEditor()
		{
			if (button == null)
			{
				button = new JButton("press");
				button.addActionListener(e -> setValue("pressed"));
			}
			return button;
		}
	}
	public static class Bridge extends CustomComponentBridgeEditorSupport
	{
		/**
		 * Holds the most recently built bridge, so the test can reach the PadEditor inside it.
		 */
		static Bridge last;
		public Bridge() { super(new PadEditor()); last = this; }
	}

	public static class GearBeanInfo extends SimpleBeanInfo
	{
		public PropertyDescriptor[] getPropertyDescriptors()
		{
			try
			{
				PropertyDescriptor secret = new PropertyDescriptor("secret", Gear.class);
				secret.setHidden(true);
				// Part has no setter but does have an editor, while count has neither a setter nor
				// an editor.
				PropertyDescriptor part = new PropertyDescriptor("part", Gear.class, "getPart", null);
				part.setPropertyEditorClass(PadEditor.class);
				return new PropertyDescriptor[] { named("mode", ModeEditor.class), named("size", TextEditor.class),
					named("note", PadEditor.class), named("label", Bridge.class), secret,
					new PropertyDescriptor("count", Gear.class, "getCount", null),
					new PropertyDescriptor("gadget", Gear.class),
					part };
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		}

		private PropertyDescriptor named(String name, Class editor) throws Exception
		{
			PropertyDescriptor d = new PropertyDescriptor(name, Gear.class);
			d.setPropertyEditorClass(editor);
			return d;
		}
	}

	private Gear gear = new Gear();
	private PropertyTableModel model = new PropertyTableModel();
	/**
	 * JUnit builds a new test instance for each test, so every test starts with a fresh gear,
	 * model and table.
	 */
	private JTable table = new JTable(model, new PropertyColumnModel());

	/**
	 * Joins each row as its level digit followed by its name, for example "0part 1code".
	 */
	private String rows()
	{
		String s = "";
		for (int i = 0; i < model.getRowCount(); i++)
			s += " " + model.getLevel(i) + model.getValueAt(i, 0);
		return s.trim();
	}

	private Component edit(int row)
	{
		assertTrue(table.editCellAt(row, 1));
		return table.getEditorComponent();
	}

	@Test
	public void customizeButtonGivesTheTypesCustomizer()
	{
		model.setObject(gear);
		// Rows are in name order, so row 0 is gadget, whose type has a customizer, and row 1 is
		// label, whose type does not.
		assertTrue(model.isCustomizable(0));
		assertFalse(model.isCustomizable(1));
		Component cell = table.getColumnModel().getColumn(0).getCellEditor().getTableCellEditorComponent(table, "gadget", true, 0, 0);
		assertNotNull(find(cell, AbstractButton.class));
		assertSame(gear.gadget, ((GadgetCustomizer)model.getCustomizer(0)).object);
	}

	@Test
	public void foreignEditorsEditTheBean()
	{
		List<Object> heard = new ArrayList<Object>();
		// Row indices follow the name order: gadget 0, label 1, mode 2, note 3, part 4, size 5.
		model.setPropertyChangeListener(heard::add);
		model.setObject(gear);

		find(edit(2), JComboBox.class).setSelectedItem("fast");
		assertEquals("fast", gear.getMode());

		JTextField field = find(edit(5), JTextField.class);
		field.setText("XL");
		// Enter is delivered straight to the field's key listeners, because the editor commits on
		// that key press.
		for (KeyListener enter : field.getKeyListeners())
			enter.keyPressed(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		assertEquals("XL", gear.getSize());

		find(edit(3), JButton.class).doClick();
		assertEquals("pressed", gear.getNote());

		// The bridged cell shows a button. Pressing the wrapped PadEditor's own button sets the
		// label and ends the edit.
		assertNotNull(find(edit(1), AbstractButton.class));
		((JButton)Bridge.last.editor.getCustomEditor()).doClick();
		assertEquals("pressed", gear.getLabel());
		assertFalse(table.isEditing());
		// Mode, size, note and label each produce one event, for four in all.
		assertEquals(4, heard.size());
	}

	@Test
	public void filterKeepsWritableAndBrowsableRowsOnly()
	{
		model.setObject(gear);
		// Secret is dropped because it is hidden, and count because it is read-only with no
		// editor. Part is kept, since it is read-only but browsable, and it shows a blank label.
		assertEquals("0gadget 0label 0mode 0note 0part 0size", rows());
		assertTrue(model.isBrowsable(4));
		assertTrue(model.getEditor(4) instanceof BlankLabelEditor);
		assertFalse(model.isBrowsable(0));
	}

	@Test
	public void rowsFollowNodesAsTheyAreShownAndHidden()
	{
		model.setObject(gear);
		// isExpanded is true while part's children are hidden and false once they are shown.
		assertTrue(model.isExpanded(4));
		model.toggleExpanded(4);
		assertFalse(model.isExpanded(4));
		assertEquals("0gadget 0label 0mode 0note 0part 1code 1inner 0size", rows());
		// Row 6 is part's inner Part, and toggling it adds its children at level 2.
		model.toggleExpanded(6);
		assertEquals("0gadget 0label 0mode 0note 0part 1code 1inner 2code 2inner 0size", rows());
		// Hiding part also hides the nested rows. Toggling part again brings back inner's
		// children, so inner's own state is kept.
		model.expandNode(4);
		assertTrue(model.isExpanded(4));
		assertEquals("0gadget 0label 0mode 0note 0part 0size", rows());
		model.toggleExpanded(4);
		assertEquals("0gadget 0label 0mode 0note 0part 1code 1inner 2code 2inner 0size", rows());
		model.expandNode(6);
		assertEquals("0gadget 0label 0mode 0note 0part 1code 1inner 0size", rows());
	}

	@Test
	public void anEditorThatCannotBeMadeLeavesTheTextField()
	{
		model.setObject(new Lock());
		// KeyEditor cannot be built through a no-argument constructor, so the cell falls back to a
		// text field.
		model.getDescriptor(0).setPropertyEditorClass(KeyEditor.class);
		assertTrue(edit(0) instanceof JTextField);
	}

	/** Paints on black and checks that some ink fell, all of it inside the area. */
	private static void assertInkWithin(Rectangle area, Consumer<Graphics> painting)
	{
		BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
		// Any pixel that is not opaque black counts as ink, and the failure message gives its x,y.
		painting.accept(image.getGraphics());
		boolean inked = false;
		for (int y = 0; y < 100; y++)
			for (int x = 0; x < 200; x++)
				if (image.getRGB(x, y) != 0xFF000000)
				{
					assertTrue(x + "," + y, area.contains(x, y));
					inked = true;
				}
		assertTrue(inked);
	}

	@Test
	public void valuesArePaintedInsideTheirArea()
	{
		Rectangle area = new Rectangle(10, 50, 150, 20);
		assertInkWithin(area, g -> Painter.drawString(g, area, "Text"));
		ShapeEditor shape = new ShapeEditor();
		shape.setValue(Shape.ROUND);
		assertInkWithin(area, g -> shape.paintValue(g, area));
		// A child is painted as Swing does, with the graphics moved to its corner and clipped.
		Component spacer = ((Container)new BlankLabelEditor(shape).getCustomEditor()).getComponent(0);
		spacer.setBounds(area);
		assertInkWithin(area, g -> spacer.paint(g.create(area.x, area.y, area.width, area.height)));
	}
}
