/*
 * Builds a table of attributes by starting from a base table and adding four attributes only where
 * the base lacks them: content type, signing time, message digest and algorithm protection.
 * convert wraps the result of buildAttributes in an AttributeRecordTable. Each call works on a
 * fresh copy of the base, so the builder can be reused and the base never gains the added entries.
 */
package unnamed;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

public class AttributeTableBuilder implements MapConverter
{
    /**
     * Base attributes; an entry here under one of the four types keeps buildAttributes from
     * generating that type.
     */
    private final Hashtable attributes;

    public AttributeTableBuilder()
    {
        attributes = new Hashtable();
    }

    public AttributeTableBuilder(AttributeRecordTable attrTable)
    {
        // A null table gives an empty base, so all four attributes are then generated from the
        // parameters.
        attributes = attrTable != null ? attrTable.getTable() : new Hashtable();
    }

    /**
     * Shallow copy: keys and values are shared with the input, and only the table object is new.
     */
    private static Hashtable copyTable(Hashtable in)
    {
        Hashtable out = new Hashtable();

        Enumeration e = in.keys();
        while (e.hasMoreElements())
        {
            Object key = e.nextElement();
            out.put(key, in.get(key));
        }

        return out;
    }

    /**
     * Returns a table of attributes filled in from the given parameters.
     *
     * @param parameters the parameters used to populate the attribute values.
     * @return the attribute table.
     */
    @SuppressWarnings("unchecked")
    @Override
    public AttributeRecordTable convert(Map parameters)
    {
        return new AttributeRecordTable(buildAttributes(parameters));
    }

    protected Hashtable buildAttributes(
        Map parameters)
    {
        Hashtable table = copyTable(attributes);

        if (!table.containsKey(AttributeIds.CONTENT_TYPE))
        {
            // Added only when the parameter yields a non-null identifier; otherwise the result has
            // no content type entry.
            ObjectIdentifier contentType = ObjectIdentifier.fromObject(parameters.get("contentType"));

            if (contentType != null)
            {
                AttributeSetHolder attr = new AttributeSetHolder(
                    contentType);

                Attribute2 attribute = new Attribute2(AttributeIds.CONTENT_TYPE,
                    attr);
                table.put(attribute.getType(), attribute);
            }
        }

        if (!table.containsKey(AttributeIds.SIGNING_TIME))
        {
            // Taken when each convert call runs, so repeated calls on one builder can get
            // different times.
            Date signingTime = new Date();

            AttributeSetHolder attr = new AttributeSetHolder(
                new TimeValue(signingTime));

            Attribute2 attribute = new Attribute2(AttributeIds.SIGNING_TIME,
                attr);
            table.put(attribute.getType(), attribute);
        }

        if (!table.containsKey(AttributeIds.MESSAGE_DIGEST))
        {
            // The digest parameter must hold a byte array; any other type fails this cast with a
            // ClassCastException.
            byte[] hash = (byte[])parameters.get("digest");
            DerOctetStringEncoding value = new DerOctetStringEncoding(hash);

            AttributeSetHolder attr = new AttributeSetHolder(value);

            Attribute2 attribute = new Attribute2(AttributeIds.MESSAGE_DIGEST,
                attr);
            table.put(attribute.getType(), attribute);
        }

        if (!table.containsKey(AttributeIds.ALGORITHM_PROTECTION))
        {
            AlgorithmIdentifierValue value = new AlgorithmIdentifierValue(
            (OptionalPairSequence)parameters.get("digestAlgID"), 1,
            (OptionalPairSequence)parameters.get("signatureAlgID"));

            AttributeSetHolder attr = new AttributeSetHolder(value);

            Attribute2 attribute = new Attribute2(AttributeIds.ALGORITHM_PROTECTION,
                attr);
            table.put(attribute.getType(), attribute);
        }

        return table;
    }
}
