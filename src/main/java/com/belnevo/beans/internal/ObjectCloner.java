package com.belnevo.beans.internal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Deep copies a serializable object by writing it out and reading it back.
 */
public class ObjectCloner {

	public static Object cloneObject(Object inObject) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			// The object and everything it reaches must be serializable.
			out.writeObject(inObject);
			out.close();
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
			return in.readObject();
		} catch(Exception e) {
			// Any failure, such as a field that is not serializable, yields null, so callers must
			// check.
			return null;
		}
	}
}
