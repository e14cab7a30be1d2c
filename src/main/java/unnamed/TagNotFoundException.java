/*
 * Checked exception whose message reads Tag[...] not found.
 */
package unnamed;

public final class TagNotFoundException extends Exception
{
    public TagNotFoundException(String tag)
    {
        super((new StringBuffer("Tag[")).append(tag).append("] not found.").toString());
    }
}
