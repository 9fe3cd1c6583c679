/*
 * NumberItemType subclass whose constructor just passes the caption text to super.
 */
package unnamed;

public class TextRequest extends NumberItemType
{

    public TextRequest(String captionText)
    {
        super(captionText);
    }
}
