/*
 * Collects a descriptor's elements into parallel lists: for each name added, the name, its
 * descriptor, its annotations and its optional flag sit at the same index, while elementNameSet
 * rejects duplicates.
 */
package app.serial;

import ca.u_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerialDescriptorBuilder {

   public final String serialName;
   public List annotations;
   public final ArrayList elementNames;
   public final HashSet elementNameSet;
   public final ArrayList elementDescriptors;
   public final ArrayList elementAnnotations;
   public final ArrayList elementOptionals;

   public SerialDescriptorBuilder(String serialName) {
      this.serialName = serialName;
      this.annotations = u_2.l;
      this.elementNames = new ArrayList<>();
      this.elementNameSet = new HashSet<>();
      this.elementDescriptors = new ArrayList<>();
      this.elementAnnotations = new ArrayList<>();
      this.elementOptionals = new ArrayList<>();
   }

   public static void addElement(SerialDescriptorBuilder builder, String elementName, SerialDescriptor descriptor) {
      // The set is checked first, so a duplicate name throws before any list changes and the lists
      // stay aligned; adding 'id' twice fails on the second call.
      boolean isNewName = builder.elementNameSet.add(elementName);
      if (!isNewName) {
         String message = "Element with name '" + elementName + "' is already registered in " + builder.serialName;
         throw new IllegalArgumentException(message.toString());
      }
      builder.elementNames.add(elementName);
      builder.elementDescriptors.add(descriptor);
      builder.elementAnnotations.add(u_2.l);
      // New elements start with the default annotations and are marked not optional.
      builder.elementOptionals.add(Boolean.valueOf(false));
   }
}
