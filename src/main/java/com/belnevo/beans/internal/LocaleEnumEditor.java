/*
 * An enum editor over every locale the runtime reports. It fills three parallel arrays of
 * ObjectEnumEditorSupport: the Locale values, their toString tags, and Java source that rebuilds
 * each one from its language tag. For example, Locale.US gives
 * java.util.Locale.forLanguageTag("en-US").
 */
package com.belnevo.beans.internal;

import com.belnevo.beans.editors.enumeration.ObjectEnumEditorSupport;

import java.util.Locale;

public class LocaleEnumEditor extends ObjectEnumEditorSupport
{
    public LocaleEnumEditor()
    {
        int i;
  
        m_Values = Locale.getAvailableLocales();

        m_Tags = new String[m_Values.length];
        for(i = 0; i < m_Values.length; i++)
            m_Tags[i] = m_Values[i].toString();


        m_InitCode = new String[m_Values.length];
        for(i = 0; i < m_Values.length; i++)
            m_InitCode[i] = "java.util.Locale.forLanguageTag(\"" + ((Locale)m_Values[i]).toLanguageTag() + "\")";
    }
}
