/*
 * Collects the fields of an X.509 version 3 to-be-signed certificate through setters and encodes
 * them as a DER sequence in generate. generate first checks that the mandatory fields are present.
 * buildTbsCertificate then adds the fields in a fixed order to an ElementVector, nests the start
 * and end times in their own sequence, and wraps the optional parts in tagged objects.
 * setExtensions also records whether the constraints extension is critical, and that lets the
 * subject be left out.
 */
package unnamed;

public class TbsCertificateBuilder {

   ConstructedTaggedObject versionTag;
   AlgorithmIdentifier2 serialNumber;
   OptionalPairSequence signature;
   AlgorithmIdentifier issuer;
   Time startTime;
   Time endTime;
   AlgorithmIdentifier subject;
   SubjectPublicKeyInfo subjectPublicKeyInfo;

   private KeyUsageValue issuerUniqueId;
   private KeyUsageValue subjectUniqueId;
   X509Extensions extensions;
   private boolean extensionCritical = false;

   public TbsCertificateBuilder() {
      // Tag 0 wraps the value 2, which X.509 uses to mark a version 3 certificate.
      versionTag = new ConstructedTaggedObject(true, 0, new AlgorithmIdentifier2(2L));
   }

   private DerSequence buildTbsCertificate() {
      ElementVector v = new ElementVector(10);

      v.add(versionTag);
      v.add(serialNumber);

      if (signature != null) {
         v.add(signature);
      }

      v.add(issuer);

      // The start and end times form their own two-element sequence inside the outer one, in that
      // order.
      ElementVector validity = new ElementVector(2);
      validity.add(startTime);
      validity.add(endTime);

      v.add(new DerSequence(validity));
      // A missing subject is written as an empty sequence, which generate allows only when
      // extensionCritical is set.
      v.add(subject != null ? subject : new DerSequence());
      v.add(subjectPublicKeyInfo);

      // The optional trailing parts use tag numbers 1, 2 and 3 and are added only when set, so an
      // absent part leaves no element.
      if (issuerUniqueId != null) {
         v.add(new ConstructedTaggedObject(false, 1, issuerUniqueId));
      }

      if (subjectUniqueId != null) {
         v.add(new ConstructedTaggedObject(false, 2, subjectUniqueId));
      }

      if (extensions != null) {
         v.add(new ConstructedTaggedObject(true, 3, extensions));
      }

      return new DerSequence(v);
   }

   public TbsCertificate generate() {
      // Every required field must be non-null, because ElementVector.add would otherwise throw
      // NullPointerException while the sequence is built.
      if (serialNumber == null || signature == null
              || issuer == null || startTime == null || endTime == null
              || (subject == null && !extensionCritical)
              || subjectPublicKeyInfo == null) {
         throw new IllegalStateException("not all mandatory fields set in V3 TBScertificate generator");
      }

      return TbsCertificate.create(buildTbsCertificate());
   }

   public void setEndTime(Time time) {
      endTime = time;
   }

   public void setExtensions(X509Extensions extensions) {
      this.extensions = extensions;
      // extensionCritical only ever becomes true here; a later call with null, or with constraints
      // that are not critical, leaves it true.
      if (extensions != null) {
         Extension constraints = extensions.getExtension(Extension.CONSTRAINTS_OID);

         if (constraints != null && constraints.isCritical()) {
            extensionCritical = true;
         }
      }
   }

   public void setIssuer(AlgorithmIdentifier name) {
      issuer = name;
   }

   public void setSerialNumber(AlgorithmIdentifier2 serialNumber) {
      this.serialNumber = serialNumber;
   }

   public void setSignature(OptionalPairSequence sigSeq) {
      signature = sigSeq;
   }

   public void setStartTime(Time time) {
      startTime = time;
   }

   public void setSubject(AlgorithmIdentifier name) {
      subject = name;
   }

   public void setSubjectPublicKeyInfo(SubjectPublicKeyInfo pubKeyInfo) {
      subjectPublicKeyInfo = pubKeyInfo;
   }
}
