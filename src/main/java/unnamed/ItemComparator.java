package unnamed;

/**
 * Interface to be implemented by Callbacks wishing to compare two items.
 */
public interface ItemComparator {
       /**
        * @param item1 The first item in the comparison
        * @param item2 The second item in the comparison
        * @return A negative number, zero, or a positive number if the first object is less than, 
        *         equal to, or greater than the second object.
        */
       int compare(RouteInfo item1, RouteInfo item2);
}
