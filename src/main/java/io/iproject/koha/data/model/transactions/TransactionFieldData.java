/*
 * Builds an XML field_data element with Simple XML, writing each Field inline as a field element
 * whose name is an attribute and whose value is its text. For example, new Field("total", "12")
 * becomes <field name="total">12</field>.
 */
package io.iproject.koha.data.model.transactions;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "field_data", strict = false)
public class TransactionFieldData {

    public TransactionFieldData(List<Field> field) {
        this.field = field;
    }

    @ElementList(name = "field", inline = true, entry = "field", required = false)
    List<Field> field;

    public static class Field {

        public Field(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Attribute
        private String name;
        @Text
        private String value;
    }

}
