/*
 * Command-line entry point that prints the specification version of the main package for -version,
 * its implementation version for -implversion, and a usage line when neither flag appears.
 */
package com.belnevo.beans;

public class EntryPoint {
	private final static String sMainPackage = "com.belnevo.beans";

	public static void main(String args[]) {
		boolean versionCalled = false;
		if(args.length >= 1) {
			for(int i = 0; i < args.length; i++) {
				if(args[i].equalsIgnoreCase("-version")) {
					versionCalled = true;
					// When getPackage returns null nothing is printed, but the flag is already
					// set, so the usage line is skipped as well. Flags match in any letter case,
					// and each repeat prints again.
					Package p = Package.getPackage(sMainPackage);
					if(p != null)
						System.out.println("Version : " + p.getSpecificationVersion());
				} else if(args[i].equalsIgnoreCase("-implversion")) {
					versionCalled = true;
					Package p = Package.getPackage(sMainPackage);
					if(p != null)
						System.out.println("Implementation Version : " + p.getImplementationVersion());
				}
			}
		}

		if(!versionCalled) {
			System.out.println("Usage: java -jar belnevo.beans.jar [-version] [-implversion]");
		}
	}
}
