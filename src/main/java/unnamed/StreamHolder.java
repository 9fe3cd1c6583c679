/*
 * Wraps one target to provide streams: input streams are wrapped by a StreamWrapper or capped by a
 * LimitProvider's limit, and an output stream comes from a MutableSequence.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

public class StreamHolder {

    private final Object target;

    public StreamHolder(StreamWrapper target){
        this.target = target;
    }

    /**
     * Casts without checking, so call hasOutputStream first.
     */
    public OutputStream getOutputStream(){

        return ((MutableSequence)target).openOutputStream();
    }

    public InputStream wrapInputStream(InputStream inputStream){

        if(this.target instanceof StreamWrapper){
            return ((StreamWrapper)target).wrap(inputStream);
        }else{
            return new LimitedInputStream(inputStream, ((LimitProvider)target).getLimit());
        }

    }

    public boolean hasOutputStream() {
        return this.target instanceof MutableSequence;
    }
}
