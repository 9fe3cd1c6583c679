/*
 * Copies an object by reflectively calling its public clone method: null input returns null, and
 * an object that is not Cloneable throws CloneNotSupportedException.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CloneUtil {

	public static Object cloneObject(Object obj) throws CloneNotSupportedException{
		if(obj==null){
			return null;
		}else if(obj instanceof Cloneable){
			Class objClass = obj.getClass();
			Method cloneMethod = null;
			try {
				// Only a public clone is found here, so a class that leaves clone protected ends
				// in NoSuchMethodError.
				cloneMethod = objClass.getMethod("clone", new Class[0]);
			}catch(NoSuchMethodException e) {
				throw new NoSuchMethodError(e.getMessage());
			}
			
			Object result = null;
			try{
				result = cloneMethod.invoke(obj, new Object[0]);
			}catch(InvocationTargetException e){
				Throwable t = e.getCause();
				// A CloneNotSupportedException thrown inside clone is passed on unchanged, and any
				// other cause is wrapped in an Error.
				if(t instanceof CloneNotSupportedException){
					throw (CloneNotSupportedException)t;
				}else{
					throw new Error ("Unexpected exception",t);
				}
			}catch(IllegalAccessException e){
				throw new IllegalAccessError(e.getMessage());
			}
			return result;
		}else{
			throw new CloneNotSupportedException();
		}
		
	}
	
}
