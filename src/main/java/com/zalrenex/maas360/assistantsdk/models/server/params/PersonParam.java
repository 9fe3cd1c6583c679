/*
 * Named, scored parameter whose value is a Person holding first, middle, last and full name parts
 * and a self flag. Person is a static nested class, so it can be created without an enclosing
 * PersonParam.
 */
package com.zalrenex.maas360.assistantsdk.models.server.params;

public class PersonParam implements Param {

	public static class Person {
		private String firstName;
		private String fullName;
		private String lastName;
		private String middleName;
		private boolean self;

		protected Person() {
			super();
		}

		public String getFirstName() {
			return firstName;
		}

		public String getFullName() {
			return fullName;
		}

		public String getLastName() {
			return lastName;
		}

		public String getMiddleName() {
			return middleName;
		}

		public boolean isSelf() {
			return self;
		}
	}

	private String name;
	private double score;
	private Person value;

	protected PersonParam() {
		super();
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * Returns the value field; the getter name differs from the field name.
	 */
	public Person getPerson() {
		return value;
	}

	@Override
	public double getScore() {
		return score;
	}

}
