package com.belnevo.beans.internal;

/**
 * The interface which should be implemented to get the editor to work in the property sheet.
 * @see com.belnevo.beans.editors.BasePropertyEditor
 */
public interface SourcedPropertyEditor
{
	/**
	 * Bit flags combined in getEditorExFlags. CUSTOM and VALUE_CHANGED are separate bits and can
	 * be set together.
	 */
	public static final long EDITOR_FLAG_NONE = 0x00;
	public static final long EDITOR_FLAG_CUSTOM = 0x01;
	public static final long EDITOR_FLAG_VALUE_CHANGED = 0x10;

    /**
     * Sets the source object.
     * @param source The source object.
     */
	public void setSource(Object source);

    /**
     * Sets the property name: single or hierarchical. For details, see {@link com.belnevo.beans.editors.BasePropertyEditor}.
     * @param propertyName The property name.
     */
	public void setPropertyName(String propertyName);

    /**
     * Sets the super object. For details, see {@link com.belnevo.beans.editors.BasePropertyEditor}.
     * @param superObject The super object.
     */
	public void setSuperObject(Object superObject);

    /**
     * Gets the editor's flags.
     * @return The combination of the EDITOR_FLAG_XXX long constants.
     */
    public long getEditorExFlags();

    /**
     * Checks if the editor's value is changed.
     * @return true if the editor's value is changed, otherwise false.
     */
	public boolean isValueChanged();
}
