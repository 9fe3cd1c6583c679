/*
 * Holds a name and a count. The name can be set but is not read here.
 */
package unnamed;

public class ValueHolder3 extends BaseItem2 {
	private String name;
	private int count;

	public int getCount() {
		return count;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCount(int count) {
		this.count = count;
	}
	

}
