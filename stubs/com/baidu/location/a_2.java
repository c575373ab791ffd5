// Stand-in for the location SDK's fix type (com.baidu.location, not served by any registry).
// Only what the app reads: field b (the address) with String b (the city).
// There is no location service here: MilanGangApp fills the city from a setting.
package com.baidu.location;

public class a_2 {

	public Address b = new Address();

	public static class Address {
		/** city name */
		public String b;
	}
}
