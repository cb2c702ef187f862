/*
 * A permission whose identity is a set of names, starting with the name given to the constructor.
 * Equality and hashCode use only that set. implies accepts another NameSetPermission that has the
 * same name, or whose names are all in this set.
 */
package security.digest;

import java.security.Permission;
import java.util.HashSet;
import java.util.Set;

public class NameSetPermission
  extends Permission
{
  public final Set<String> names = new HashSet();
  
  public NameSetPermission(String name)
  {
    super(name);
    names.add(name);
  }
  
  public boolean equals(Object o)
  {
    if ((o instanceof NameSetPermission)) {
      NameSetPermission that = (NameSetPermission)o;
      return (names.equals(that.names));
    }
    return false;
  }
  
  public String getActions()
  {
    // Returns the set's text, for example [read] for a permission constructed with the name read.
    return names.toString();
  }
  
  public int hashCode()
  {
    return names.hashCode();
  }
  
  public boolean implies(Permission permission)
  {
    if ((permission instanceof NameSetPermission))
    {
      NameSetPermission that = (NameSetPermission)permission;
      if (getName().equals(that.getName())) {
        return true;
      }
      // Example: if this holds {read, write} and the other holds {read}, containsAll is true even
      // though the two names differ.
      return names.containsAll(that.names);
    }
    return false;
  }
}
