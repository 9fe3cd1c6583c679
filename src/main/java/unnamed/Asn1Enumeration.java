/*
 * Iterates the ASN.1 objects encoded in a byte array one at a time. It always reads one object
 * ahead, so hasMoreElements only checks whether that prefetched object is null. A read failure
 * surfaces as an unchecked StateExceptionWithCause.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.NoSuchElementException;

class Asn1Enumeration implements Enumeration
{  
   private Asn1StreamParser parser;
    private Object nextObject;

   public Asn1Enumeration(byte[] enc){
        parser = new Asn1StreamParser(enc,true);
       nextObject = readNextObject();
   }

    private Object readNextObject() {
        try
        {
            return parser.readObject();
        }
        catch (IOException ex)
        {
            throw new StateExceptionWithCause("malformed ASN.1: " + ex, ex);
        }
    }

   @Override
   public boolean hasMoreElements()
   {
       return nextObject != null;
   }

   @Override
   public Object nextElement()
   {
       Object ret = nextObject;
       if (ret == null){
           throw new NoSuchElementException();
       }
       // Advances before returning so the lookahead stays one object ahead; a null read ends the
       // enumeration.
       nextObject = readNextObject();

       return ret;
   }
}
