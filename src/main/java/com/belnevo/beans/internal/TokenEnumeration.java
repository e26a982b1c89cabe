/*
 * Splits a string into runs of letters and digits and treats every other character as a delimiter.
 * position holds the start of the next token, or -1 when none remain. The constructor finds the
 * first token, and each nextElement cuts up to the next delimiter and then skips ahead to the
 * following token. For example, "ab, c1" yields "ab" and then "c1".
 */
package com.belnevo.beans.internal;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class TokenEnumeration implements Enumeration<String>
{
    int position;
    String source;
    
    public TokenEnumeration(String source)
    {
        this.source = source;
        position = indexOfToken(source,0);
    }
    
    /**
     * Subclasses can override this to change what counts as part of a token, and isDelimiter
     * follows it.
     */
    protected boolean isTokenChar(char ch)
    {
        return Character.isLetterOrDigit(ch);
    }
    
    protected boolean isDelimiter(char ch)
    {
        return !isTokenChar(ch);
    }
    
    private int indexOfDelimiter(String source, int startPos)
    {
        for(int i = startPos; i < source.length(); i++)
            if (isDelimiter(source.charAt(i)))
                return i;       
                
        return -1;            
    }
    
    private int indexOfToken(String source, int startPos)    
    { 
        for(int i = startPos; i < source.length(); i++)
            if (!isDelimiter(source.charAt(i)))
                return i;       
                
        return -1;            
    }
    
    public boolean hasMoreElements()
    {
        return position != -1;    
    }
    
    public String nextElement()
    {
        String result = null;
        int index;
        
        if (!hasMoreElements())
            throw new NoSuchElementException();

        // The search starts one past position, since the character at position is already known to
        // be a token character.
        index = indexOfDelimiter(source, position+1);
                
        if (index == -1)
        {
            result = source.substring(position);
            position = -1;
        }
        else
        {
            result = source.substring(position, index);
            // Skips the whole run of delimiters, so ", " between tokens yields no empty token.
            position = indexOfToken(source, index+1);
        }

        return result;
    }
}
