package com.beldetec.sahagun;

/**
 * Constants for permission names declared by this application package.
 */
public final class Manifest {

	public static final class permission {

		/**
		 * Permission required to receive push notification
		 */
		public static final String C2D_MESSAGE = "com.beldetec.sahagun.permission.C2D_MESSAGE";
	}
}
