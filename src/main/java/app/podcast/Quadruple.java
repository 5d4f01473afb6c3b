/*
 * Immutable holder for four values, the second a Boolean, with equality, hash and text form built
 * field by field in declaration order.
 */
package app.podcast;

public final class Quadruple {
   public final Object first;
   public final Boolean second;
   public final Object third;
   public final Object fourth;

   public Quadruple(Object first, Boolean second, Object third, Object fourth) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(!(other instanceof Quadruple)) {
            return false;
         }

         Quadruple quadruple = (Quadruple)other;
         // equals and hashCode call methods on this object's own fields, so all four must be
         // non-null when they are used.
         if(!this.first.equals(quadruple.first)) {
            return false;
         }

         if(!this.second.equals(quadruple.second)) {
            return false;
         }

         if(!this.third.equals(quadruple.third)) {
            return false;
         }

         if(!this.fourth.equals(quadruple.fourth)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Same as ((first*31 + second)*31 + third)*31 + fourth, so equal quadruples always hash the
      // same.
      return this.fourth.hashCode() + (this.third.hashCode() + (this.second.hashCode() + this.first.hashCode() * 31) * 31) * 31;
   }

   @Override
   public String toString() {
      Object first = this.first;
      Boolean second = this.second;
      Object third = this.third;
      Object fourth = this.fourth;
      StringBuilder builder = new StringBuilder("Quadruple(first=");
      builder.append(first);
      builder.append(", second=");
      builder.append(second);
      builder.append(", third=");
      builder.append(third);
      builder.append(", fourth=");
      builder.append(fourth);
      builder.append(")");
      return builder.toString();
   }
}
