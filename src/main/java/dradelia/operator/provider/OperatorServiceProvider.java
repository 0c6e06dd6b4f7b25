/*
 * Resolves and runs aggregation and normalization operators declared through two extension-point
 * registries. An aggregation lookup finds the operator entry by uid, picks the first
 * implementation whose valuationId equals the requested one, and instantiates it with the injected
 * context; aggregate and getAggregationOperatorsFor both build on that lookup. Normalization
 * operators are found by id and filtered by their matching_valuation references, which
 * isMatchingValuation and getNormalizationOperatorsFor both scan. The injected Eclipse context is
 * handed to every instantiation.
 */
package dradelia.operator.provider;

import dradelia.entity.operator.AggregationOperator;
import dradelia.entity.operator.NormalizationOperator;
import dradelia.entity.operator.Operator;
import dradelia.entity.operator.interfaces.IUnweightedAggregationOperator;
import dradelia.entity.operator.interfaces.IWeightedAggregationOperator;
import dradelia.entity.valuation.Valuation;
import dradelia.entity.wvaluation.WValuation;
import dradelia.helper.extensionpoint.BaseRegistry;
import dradelia.helper.extensionpoint.ExtensionRegistry;
import dradelia.operator.exception.AggregationOperatorNotFound;
import dradelia.operator.exception.AggregationOperatorNotImplementedForValuation;
import dradelia.operator.exception.NormalizationOperatorIncompatible;
import dradelia.operator.service.IOperatorService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.eclipse.e4.core.contexts.IEclipseContext;

public class OperatorServiceProvider implements IOperatorService {
  private final String EXTENSION_POINT_AGGREGATION = "dradelia.operator.aggregation.extensionpoint";
  private final String EXTENSION_POINT_NORMALIZATION = "dradelia.operator.normalization";
  /**
   * Filled by injection when ContextInjectionFactory creates this provider, and passed to every
   * instantiate call below.
   */
  @Inject
  IEclipseContext context;
  /**
   * Both registries are built when the provider is constructed, from the extension point ids
   * above; every lookup goes through them.
   */
  private final BaseRegistry aggregationReg = new BaseRegistry(EXTENSION_POINT_AGGREGATION);
  private final BaseRegistry normalizationReg = new BaseRegistry(EXTENSION_POINT_NORMALIZATION);

  @Override
  public AggregationOperator getAggregationOperator(String operatorId,
                                                    String valuationId) {
    final ExtensionRegistry typeEr = this.aggregationReg
        .getFirstRegistryWhere(Operator.Fields.uid, operatorId);
    // An unknown operator id is an unchecked Error, so it propagates out of aggregate and
    // getAggregationOperatorsFor rather than yielding null.
    if (typeEr == null) {
      throw new AggregationOperatorNotFound(operatorId);
    }
    ExtensionRegistry selectedOperator = null;
    // Scans the operator's aggregation_operator references in order, and the first whose
    // valuationId equals the requested one wins; for example, references for valuations A then B
    // with valuationId B select the second.
    for (final ExtensionRegistry implementation : typeEr
        .getAttributeReferences(Operator.Fields.aggregation_operator)) {
      if (implementation.getAttribute(Operator.Fields.valuationId).equals(valuationId)) {
        selectedOperator = implementation;
        break;
      }
    }
    if (selectedOperator == null) {
      // The checked exception is raised and caught here only to print its message on standard
      // error; the method then returns null, which getAggregationOperatorsFor uses to skip
      // operators lacking an implementation for the valuation.
      try {
        throw new AggregationOperatorNotImplementedForValuation(operatorId,
            valuationId);
      } catch (AggregationOperatorNotImplementedForValuation e) {
        System.err.println(e.getMessage());
        return null;
      }
    } else {
      AggregationOperator operator = (AggregationOperator) this.aggregationReg.instantiate(
              selectedOperator, this.context);
      // The instance carries the uid it was looked up by.
      operator.setId(operatorId);
      return operator;
    }
  }

  @Override
  public Valuation aggregate(String operatorId, List<Valuation> valuations,
                             List<Double> weights) {

    // The list must be non-empty, because the first valuation's id alone chooses the
    // implementation, and that same id is stamped onto the result at the end.
    final String valuationId = valuations.get(0).getId();
    final AggregationOperator operator = this.getAggregationOperator(
        operatorId, valuationId);
    Valuation result;
    // The weighted path is taken only when the operator implements IWeightedAggregationOperator
    // and weights were supplied; in every other case the operator is cast to
    // IUnweightedAggregationOperator.
    if (operator instanceof IWeightedAggregationOperator && weights != null)
      result = ((IWeightedAggregationOperator) operator).aggregate(valuations,
          weights);
    else
      result = ((IUnweightedAggregationOperator) operator)
          .aggregate(valuations);
    result.setId(valuationId);
    return result;
  }

  @Override
  public Valuation aggregate(String operatorId, List<Valuation> valuations) {
    // Passing null weights sends the call down the unweighted branch.
    return this.aggregate(operatorId, valuations, null);
  }

  @Override
  public AggregationOperator[] getAggregationOperatorsFor(Valuation valuation,
                                                          boolean importedWeights) {
    final ArrayList<AggregationOperator> operators = new ArrayList<AggregationOperator>();
    final String valuationId = valuation.getId();
      
    // Obtener todos los operadores y verificar si son compatibles
    for (final String operatorId : this.aggregationReg
        .getAllAttributes(Operator.Fields.uid)) {
      final AggregationOperator operator = this.getAggregationOperator(
          operatorId, valuationId);
      // Operators with no implementation come back null and are dropped, and weighted operators
      // are kept only when importedWeights is true; for example, with importedWeights false only
      // unweighted operators remain, while with true every implemented operator is returned.
      if (operator != null
          && (!(operator instanceof IWeightedAggregationOperator) || importedWeights)) {
        operators.add(operator);
      }
    }
    return operators.toArray(new AggregationOperator[operators.size()]);
  }

  @Override
  public NormalizationOperator getNormalizationOperator(String operatorId) {
    // Unlike the aggregation lookup, the registry instantiates straight from the operator id, with
    // no valuation check.
    NormalizationOperator op = (NormalizationOperator) this.normalizationReg.instantiate(operatorId, context);
    op.setId(operatorId);
    return op;
  }

  @Override
  public NormalizationOperator[] getNormalizationOperatorsFor(
          Valuation valuation) {
    final String valuationId = valuation.getId();
    final ArrayList<NormalizationOperator> operators = new ArrayList<NormalizationOperator>();
    for (final ExtensionRegistry er : this.normalizationReg.getAllRegistries()) {
      // Each matching_valuation reference equal to the valuation's id adds a fresh instance; the
      // inner loop has no break, so an operator listing the id twice appears twice.
      for (final ExtensionRegistry matchingValuation : er.getAttributeReferences("matching_valuation")) {
        if (matchingValuation.getAttribute("valuationId").equals(valuationId)) {
          NormalizationOperator op = this.getNormalizationOperator(er.getAttribute("id"));
          operators.add(op);
        }
      }
    }
    return operators.toArray(new NormalizationOperator[operators.size()]);
  }

  @Override
  public WValuation[] normalize(String operatorId, List<WValuation> valuations) {
    return this.normalize(operatorId, valuations, null);
  }

  @Override
  public WValuation[] normalize(String operatorId, List<WValuation> valuations,
                                 List<Double> weights) {
    // Weights are rejected outright; the two-argument overload passes null, so it always reaches
    // the lookup.
    if (weights != null) {
      throw new RuntimeException("No es posible normalizar con pesos.");
    }
    final ExtensionRegistry er = this.normalizationReg.getFirstRegistryWhere("id", operatorId);
    // Only the first wrapped valuation's inner Valuation id is checked for compatibility, so the
    // list must be non-empty.
    final String valuationId = valuations.get(0).getValuation().getId();

    if (!this.isMatchingValuation(er, valuationId)) {
      // An operator that lists no matching_valuation for that id raises an unchecked Error instead
      // of returning an empty result.
      throw new NormalizationOperatorIncompatible(operatorId, valuationId);
    } else {
      final NormalizationOperator op = this.getNormalizationOperator(er
              .getAttribute("id"));
      return op.normalize(valuations);
    }
  }
  /**
   * Returns true as soon as one matching_valuation reference has the given valuationId; an entry
   * with no such references yields false.
   */
  private boolean isMatchingValuation(ExtensionRegistry normalizationOperatorRegistry,
                                      String valuationId) {
    for (final ExtensionRegistry ex : normalizationOperatorRegistry.getAttributeReferences("matching_valuation"))
      if (ex.getAttribute("valuationId").equals(valuationId))
        return true;
    return false;
  }
}
