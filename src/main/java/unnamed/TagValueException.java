/*
 * Checked exception whose constructor puts the given tag into a fixed invalid-value message.
 */
package unnamed;

public final class TagValueException extends Exception
{
    public TagValueException(String tag)
    {
        super((new StringBuffer()).append("Tag[").append(tag).append("] value invalid or exceed maximum allowed size.").toString());
    }
}
