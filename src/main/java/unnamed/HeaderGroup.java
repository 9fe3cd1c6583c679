/*
 * Keeps an ordered list of ArchiveEntry items that are looked up by case-insensitive name, with
 * duplicate names allowed. addHeader appends, updateHeader replaces the first match or appends,
 * and setHeaders replaces the whole contents. Every lookup scans linearly in insertion order. A
 * clone copies the list, so the two groups can change independently while sharing the same entry
 * objects.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HeaderGroup implements Cloneable, Serializable {
 private static final long serialVersionUID = 2608834160639271617L;

 private List<ArchiveEntry> headers;

 public HeaderGroup() {
   headers = new ArrayList<ArchiveEntry>(16);
 }
 
 /**
  * A null entry is silently ignored, so the list never holds null; the name lookups rely on that
  * when they call getName.
  */
 public void addHeader(final ArchiveEntry header) {
   if (header == null) {
     return;
   }
   this.headers.add(header);
 }

 public void clear() {
   this.headers.clear();
 }

 public boolean containsHeader(final String name) {
   for (int i = 0; i < this.headers.size(); i++) {
     ArchiveEntry current = this.headers.get(i);
     if (current.getName().equalsIgnoreCase(name)) {
       return true;
     }
   }
   return false;
 }

 @Override
 public Object clone() throws CloneNotSupportedException {
   final HeaderGroup clone = (HeaderGroup) super.clone();
   // the shallow copy shares the list, so the clone gets its own
   clone.headers = new ArrayList<ArchiveEntry>(this.headers);
   return clone;
 }

 public ArchiveEntry[] getAllHeaders() {
   // The array is sized to the list and belongs to the caller, so changing it does not change the
   // group.
   return headers.toArray(new ArchiveEntry[this.headers.size()]);
 }

 public ArchiveEntry getFirstHeader(final String name) {
   for (int i = 0; i < this.headers.size(); i++) {
     ArchiveEntry current = this.headers.get(i);
     if (current.getName().equalsIgnoreCase(name)) {
       return current;
     }
   }
   return null;
 }

 /**
  * Collects every match in insertion order into a new array, which is empty rather than null when
  * nothing matches.
  */
 public ArchiveEntry[] getHeaders(final String name) {
   List<ArchiveEntry> headers = new ArrayList<ArchiveEntry>();
   for (int i = 0; i < this.headers.size(); i++) {
     ArchiveEntry current = this.headers.get(i);
     if (current.getName().equalsIgnoreCase(name)) {
       headers.add(current);
     }
   }
   return headers.toArray(new ArchiveEntry[headers.size()]);
 }

 public EntryIterator2 iterator() {
      return new ListEntryIterator(headers,null);
 }

 public EntryIterator2 iterator(final String name) {
   return new ListEntryIterator(headers,name);
 }

 public void setHeaders(final ArchiveEntry[] headers) {
   // Clearing comes first, so a null array leaves the group empty instead of unchanged.
   clear();
   if (headers == null) {
     return;
   }
   for (int i = 0; i < headers.length; i++) {
     this.headers.add(headers[i]);
   }
 }
 /**
  * Only the first case-insensitive match is replaced, at its original position, and later
  * duplicates stay. For example, with names "A", "b", "a", an update named "B" replaces index 1
  * and an update named "c" is appended.
  */
 public void updateHeader(final ArchiveEntry updateheader){
   if(updateheader == null){
     return;
   }
   for(int i=0;i<headers.size();i++){
     ArchiveEntry header = headers.get(i);
     if(header.getName().equalsIgnoreCase(updateheader.getName())){
       headers.set(i, updateheader);
       return;
     }
   }
   headers.add(updateheader);
 }
 @Override
 public String toString() {
   return this.headers.toString();
 }
}
